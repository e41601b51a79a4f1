package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The stand-in shop server's after-sale endpoints (the shop's after-sale service): the reasons and
 * limits of a request for one order item, apply and edit (multipart, with pictures), the item's
 * requests, their log, arbitration, the return shipment and the confirmation of an exchange.
 * Requests live under "afterSales"; the store's side (refuse 1, agree 2, exchange sent 3) comes
 * from the seed. Types: 1 return and refund, 2 refund, 3 exchange.
 */
final class AfterSaleRoutes {

	static final String[] STATES = { "等待卖家处理", "卖家已拒绝", "卖家已同意，请寄回商品", "卖家已发出换货", "等待卖家收货", "换货完成",
			"平台仲裁中" };
	static final String[] TYPES = { "", "退货退款", "仅退款", "换货" };

	static void register(ShopServer server) {
		server.route("aftersale/detail.json", AfterSaleRoutes::detail);
		server.route("aftersale/apply", AfterSaleRoutes::apply);
		server.route("aftersale/edit", AfterSaleRoutes::apply);
		server.route("aftersale/list.json", AfterSaleRoutes::list);
		server.route("aftersale/logs.json", AfterSaleRoutes::logs);
		server.route("aftersale/arbitrate.json", AfterSaleRoutes::arbitrate);
		server.route("aftersale/backStore.json", AfterSaleRoutes::backStore);
		server.route("aftersale/confirmExchange.json", AfterSaleRoutes::confirmExchange);
	}

	/** All after-sale requests made for an order item. */
	static JsonArray of(ShopState state, String orderDetailUuid) {
		JsonArray list = new JsonArray();
		for (JsonElement e : state.array("afterSales")) {
			if (e.getAsJsonObject().get("orderDetailUuid").getAsString().equals(orderDetailUuid)) {
				list.add(e);
			}
		}
		return list;
	}

	/** The customer's order item with that uuid, or null; "order" holds its order's state. */
	static JsonObject item(ShopState state, Map<String, String> params, String uuid) {
		JsonObject customer = state.customer(params);
		for (JsonElement e : state.array("orders")) {
			JsonObject o = e.getAsJsonObject();
			for (JsonElement d : o.getAsJsonArray("detailList")) {
				if (customer != null && d.getAsJsonObject().get("uuid").getAsString().equals(uuid)
						&& o.get("customerUuid").getAsString().equals(customer.get("customerUuid").getAsString())) {
					JsonObject item = d.getAsJsonObject().deepCopy();
					item.addProperty("orderState", OrderRoutes.str(o, "state", ""));
					return item;
				}
			}
		}
		return null;
	}

	/** The customer's after-sale request with that uuid, or null. */
	static JsonObject request(ShopState state, Map<String, String> params, String uuid) {
		JsonObject customer = state.customer(params);
		for (JsonElement e : state.array("afterSales")) {
			JsonObject a = e.getAsJsonObject();
			if (customer != null && a.get("afterSaleUuid").getAsString().equals(uuid)
					&& a.get("customerUuid").getAsString().equals(customer.get("customerUuid").getAsString())) {
				return a;
			}
		}
		return null;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static void setState(JsonObject request, int newState, String description) {
		request.addProperty("state", newState);
		JsonObject entry = new JsonObject();
		entry.addProperty("dealTime", now());
		entry.addProperty("description", description);
		request.getAsJsonArray("log").add(entry);
	}

	static double maxMoney(JsonObject item) {
		return OrderRoutes.num(item, "basePrice") * OrderRoutes.num(item, "buyNum");
	}

	/** Reasons to choose from and the item's limits (OrderReasonModel). */
	static JsonElement detail(ShopState state, Map<String, String> params) {
		JsonObject item = item(state, params, params.get("orderUuid"));
		if (item == null) {
			return ShopServer.refused(1, "订单商品不存在");
		}
		JsonObject data = new JsonObject();
		data.add("reasons", state.array("afterSaleReasons").deepCopy());
		data.addProperty("maxMoney", String.format("%.2f", maxMoney(item)));
		data.addProperty("onePrice", OrderRoutes.num(item, "basePrice"));
		data.addProperty("buyNum", (int) OrderRoutes.num(item, "buyNum"));
		JsonObject reply = ShopServer.ok();
		reply.add("data", data);
		return reply;
	}

	/**
	 * aftersale/apply makes a request for an item, aftersale/edit (afterSaleUuid) applies again for
	 * a refused one. The count is 1 to the number bought, the money at most the item's total, a
	 * reason is needed, an exchange only for received goods. The pictures are kept with it.
	 */
	static JsonElement apply(ShopState state, Map<String, String> params) {
		String type = params.getOrDefault("type", "");
		JsonObject item = item(state, params, params.get("orderDetailUuid"));
		int num = Integer.parseInt(params.getOrDefault("afterServiceNum", "0"));
		double money = Double.parseDouble(params.getOrDefault("money", "0"));
		JsonObject edited = params.containsKey("afterSaleUuid") ? request(state, params, params.get("afterSaleUuid")) : null;
		if (item == null || !(type.equals("1") || type.equals("2") || type.equals("3"))
				|| params.getOrDefault("reason", "").isEmpty() || num < 1 || num > OrderRoutes.num(item, "buyNum")
				|| money < 0 || money > maxMoney(item) + 0.005
				|| (type.equals("3") && !item.get("orderState").getAsString().equals("7"))
				|| (params.containsKey("afterSaleUuid") && (edited == null || edited.get("state").getAsInt() != 1))) {
			return ShopServer.refused(1, "申请售后失败");
		}
		JsonObject request = edited;
		if (request == null) {
			int n = state.array("afterSales").size() + 1;
			request = new JsonObject();
			request.addProperty("afterSaleUuid", "as" + System.nanoTime());
			request.addProperty("afterServiceNo", "AS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", n));
			request.addProperty("customerUuid", state.customer(params).get("customerUuid").getAsString());
			request.addProperty("orderDetailUuid", params.get("orderDetailUuid"));
			request.addProperty("applyTime", now().substring(0, 16));
			request.add("log", new JsonArray());
			state.array("afterSales").add(request);
		}
		request.addProperty("type", type);
		request.addProperty("money", String.format("%.2f", money));
		request.addProperty("afterServiceNum", num);
		request.addProperty("reason", params.get("reason"));
		request.addProperty("describe", params.getOrDefault("describe", ""));
		if (params.containsKey("isReceive")) {
			request.addProperty("isReceive", params.get("isReceive"));
		}
		request.add("pictures", params.containsKey("imgs") ? JsonParser.parseString(params.get("imgs")) : new JsonArray());
		setState(request, 0, (edited == null ? "提交" : "重新提交") + TYPES[Integer.parseInt(type)] + "申请");
		return ShopServer.ok();
	}

	/** The item's requests (AfterSaleData); isApply 1 where arbitration can be asked (refused). */
	static JsonElement list(ShopState state, Map<String, String> params) {
		if (item(state, params, params.get("orderDetailUuid")) == null) {
			return ShopServer.refused(1, "订单商品不存在");
		}
		JsonArray datas = new JsonArray();
		for (JsonElement e : of(state, params.get("orderDetailUuid"))) {
			JsonObject a = e.getAsJsonObject();
			int s = a.get("state").getAsInt();
			JsonObject row = new JsonObject();
			row.add("afterSaleUuid", a.get("afterSaleUuid"));
			row.add("afterServiceNo", a.get("afterServiceNo"));
			row.add("applyTime", a.get("applyTime"));
			row.addProperty("desc", TYPES[a.get("type").getAsInt()] + "：" + a.get("reason").getAsString());
			row.addProperty("state", s);
			row.addProperty("stateStr", STATES[s]);
			row.addProperty("isApply", s == 1 ? 1 : 0);
			datas.add(row);
		}
		JsonObject reply = ShopServer.ok();
		reply.add("datas", datas);
		return reply;
	}

	/** The request's log, newest first, 10 entries older than the cursor (a dealTime) at a time. */
	static JsonElement logs(ShopState state, Map<String, String> params) {
		JsonObject request = request(state, params, params.get("afterSaleUuid"));
		if (request == null) {
			return ShopServer.refused(1, "售后单不存在");
		}
		String cursor = params.get("cursor");
		JsonArray log = request.getAsJsonArray("log");
		JsonArray datas = new JsonArray();
		for (int i = log.size() - 1; i >= 0 && datas.size() < StartRoutes.PAGE_SIZE; i--) {
			String time = log.get(i).getAsJsonObject().get("dealTime").getAsString();
			if (cursor == null || time.compareTo(cursor) < 0) {
				datas.add(log.get(i));
			}
		}
		JsonObject reply = ShopServer.ok();
		reply.add("afterSaleUuid", request.get("afterSaleUuid"));
		reply.add("datas", datas);
		return reply;
	}

	/** Asks the platform to arbitrate a refused request; content is the customer's case. */
	static JsonElement arbitrate(ShopState state, Map<String, String> params) {
		JsonObject request = request(state, params, params.get("afterSaleUuid"));
		String content = params.getOrDefault("content", "");
		if (request == null || content.isEmpty() || request.get("state").getAsInt() != 1) {
			return ShopServer.refused(1, "不能申请仲裁");
		}
		request.addProperty("arbitration", content);
		setState(request, 6, "申请平台仲裁：" + content);
		return ShopServer.ok();
	}

	/** The return shipment of an agreed request: carrier and number, both needed. */
	static JsonElement backStore(ShopState state, Map<String, String> params) {
		JsonObject request = request(state, params, params.get("afterSaleUuid"));
		String number = params.getOrDefault("logisticsNo", "");
		String company = params.getOrDefault("logisticsCompany", "");
		if (request == null || number.isEmpty() || company.isEmpty() || request.get("state").getAsInt() != 2) {
			return ShopServer.refused(1, "不能填写物流单号");
		}
		request.addProperty("logisticsNo", number);
		request.addProperty("logisticsCompany", company);
		setState(request, 4, "买家已寄回商品：" + company + " " + number);
		return ShopServer.ok();
	}

	/** The customer has the exchanged goods: the exchange is done. */
	static JsonElement confirmExchange(ShopState state, Map<String, String> params) {
		JsonObject request = request(state, params, params.get("afterSaleUuid"));
		if (request == null || request.get("state").getAsInt() != 3
				|| !request.get("orderDetailUuid").getAsString().equals(params.get("orderDetailUuid"))) {
			return ShopServer.refused(1, "换货失败");
		}
		setState(request, 5, "买家已收到换货商品");
		return ShopServer.ok();
	}
}
