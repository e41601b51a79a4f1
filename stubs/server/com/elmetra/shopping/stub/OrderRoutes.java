package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's order endpoints (the shop's order service): a customer's order list by
 * state tab, order detail, cancel, delete, confirm receipt and appraise. Orders live under "orders"
 * in the state, one object per order with its "customerUuid" and its item lines in "detailList".
 * Order states: 1 unpaid, 4 paid, 5 packing, 6 shipped, 7 received, 8 closed; commentState "1"
 * means received and not yet appraised, "2" appraised.
 */
final class OrderRoutes {

	static void register(ShopServer server) {
		server.route("order/list.json", OrderRoutes::list);
		server.route("order/view.json", OrderRoutes::view);
		server.route("order/cancel.json", OrderRoutes::cancel);
		server.route("order/delete.json", OrderRoutes::delete);
		server.route("order/receive.json", OrderRoutes::receive);
		server.route("order/appraise.json", OrderRoutes::appraise);
		AfterSaleRoutes.register(server);
	}

	/** The customer's order that uuid names, or null. */
	static JsonObject order(ShopState state, Map<String, String> params, String uuid) {
		JsonObject customer = state.customer(params);
		for (JsonElement e : state.array("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (customer != null && o.get("uuid").getAsString().equals(uuid)
					&& o.get("customerUuid").getAsString().equals(customer.get("customerUuid").getAsString())) {
				return o;
			}
		}
		return null;
	}

	static String str(JsonObject o, String key, String fallback) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
	}

	static double num(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
	}

	/** Tab "1" unpaid, "2" waiting for shipment (4, 5), "3" shipped, "4" to appraise; none: all. */
	static boolean inTab(JsonObject o, String status) {
		String state = str(o, "state", "");
		switch (status == null ? "" : status) {
		case "":
			return true;
		case "1":
			return state.equals("1");
		case "2":
			return state.equals("4") || state.equals("5");
		case "3":
			return state.equals("6");
		case "4":
			return state.equals("7") && str(o, "commentState", "").equals("1");
		default:
			return false;
		}
	}

	/** One page of the customer's orders in the tab, newest first, as OrderListData reads them. */
	static JsonElement list(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonArray rows = new JsonArray();
		if (customer == null) {
			JsonObject reply = StartRoutes.paged(rows, params);
			reply.addProperty("error", 1);
			reply.addProperty("message", "请先登录");
			return reply;
		}
		JsonArray orders = state.array("orders");
		for (int i = orders.size() - 1; i >= 0; i--) {
			JsonObject o = orders.get(i).getAsJsonObject();
			if (o.get("customerUuid").getAsString().equals(customer.get("customerUuid").getAsString())
					&& inTab(o, params.get("status"))) {
				rows.add(row(o));
			}
		}
		JsonObject reply = StartRoutes.paged(rows, params);
		reply.addProperty("badge", customer.has("badge") ? customer.get("badge").getAsInt() : 0);
		reply.addProperty("timestemp", System.currentTimeMillis());
		return reply;
	}

	/** An order as a list row (OrderRows): items with their line price, count of pieces. */
	static JsonObject row(JsonObject o) {
		JsonObject row = new JsonObject();
		for (String key : new String[] { "uuid", "orderId", "storeName", "state", "commentState" }) {
			row.addProperty(key, str(o, key, ""));
		}
		row.addProperty("payMoney", num(o, "payMoney"));
		row.addProperty("affixation", num(o, "affixation"));
		JsonArray details = new JsonArray();
		int count = 0;
		for (JsonElement e : o.getAsJsonArray("detailList")) {
			JsonObject d = e.getAsJsonObject();
			JsonObject item = new JsonObject();
			for (String key : new String[] { "uuid", "productUuid", "productName" }) {
				item.addProperty(key, str(d, key, ""));
			}
			item.addProperty("img", ShopState.url(str(d, "img", "")));
			item.addProperty("buyNum", num(d, "buyNum"));
			item.addProperty("payMoney", num(d, "basePrice") * num(d, "buyNum"));
			item.add("specList", d.has("specList") ? d.get("specList") : new JsonArray());
			details.add(item);
			count += (int) num(d, "buyNum");
		}
		row.addProperty("count", count);
		row.add("detailList", details);
		return row;
	}

	/**
	 * The order detail (OrderDetailModel). Per item: newState 1 offers an after-sale request (paid
	 * and none made yet), afterSaleNum counts the requests made, receive 1 while the goods are on
	 * their way.
	 */
	static JsonElement view(ShopState state, Map<String, String> params) {
		JsonObject o = order(state, params, params.get("orderUuid"));
		if (o == null) {
			return ShopServer.refused(1, "订单不存在");
		}
		JsonObject data = o.deepCopy();
		data.remove("customerUuid");
		String orderState = str(o, "state", "");
		boolean paid = orderState.matches("[4-7]");
		JsonArray details = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("detailList")) {
			JsonObject d = e.getAsJsonObject().deepCopy();
			int afterSales = AfterSaleRoutes.of(state, str(d, "uuid", "")).size();
			d.addProperty("img", ShopState.url(str(d, "img", "")));
			d.addProperty("afterSaleNum", afterSales);
			d.addProperty("newState", paid && afterSales == 0 ? 1 : 0);
			d.addProperty("receive", orderState.equals("6") ? 1 : 0);
			details.add(d);
		}
		data.add("detailList", details);
		JsonObject reply = ShopServer.ok();
		reply.add("data", data);
		reply.addProperty("timestemp", System.currentTimeMillis());
		return reply;
	}

	/** Only an unpaid order can be cancelled; it is then closed (state 8). */
	static JsonElement cancel(ShopState state, Map<String, String> params) {
		JsonObject o = order(state, params, params.get("orderUuid"));
		if (o == null || !str(o, "state", "").equals("1")) {
			return ShopServer.refused(1, "该订单不能取消");
		}
		o.addProperty("state", "8");
		return ShopServer.ok();
	}

	/** Only a finished (7) or closed (8) order can be deleted. */
	static JsonElement delete(ShopState state, Map<String, String> params) {
		JsonObject o = order(state, params, params.get("orderUuid"));
		if (o == null || !(str(o, "state", "").equals("7") || str(o, "state", "").equals("8"))) {
			return ShopServer.refused(1, "该订单不能删除");
		}
		state.array("orders").remove(o);
		return ShopServer.ok();
	}

	/** A shipped order (6) becomes received (7) and waits for its appraisal. */
	static JsonElement receive(ShopState state, Map<String, String> params) {
		JsonObject o = order(state, params, params.get("orderUuid"));
		if (o == null || !str(o, "state", "").equals("6")) {
			return ShopServer.wrapped(ShopServer.refused(1, "该订单不能确认收货"));
		}
		o.addProperty("state", "7");
		o.addProperty("commentState", "1");
		return ShopServer.wrapped(ShopServer.ok());
	}

	/**
	 * Appraises the items orderIds names (comma separated), all of one received, unappraised
	 * order, with 1 to 5 stars; the order is then appraised.
	 */
	static JsonElement appraise(ShopState state, Map<String, String> params) {
		int stars = Integer.parseInt(params.getOrDefault("stars", "0"));
		String ids = params.getOrDefault("orderIds", "");
		JsonObject customer = state.customer(params);
		java.util.List<JsonObject> owners = new java.util.ArrayList<>();
		int found = 0;
		for (JsonElement e : state.array("orders")) {
			JsonObject o = e.getAsJsonObject();
			for (JsonElement d : o.getAsJsonArray("detailList")) {
				if (("," + ids + ",").contains("," + str(d.getAsJsonObject(), "uuid", "") + ",")) {
					found++;
					if (!owners.contains(o)) {
						owners.add(o);
					}
				}
			}
		}
		JsonObject owner = owners.size() == 1 ? owners.get(0) : null;
		if (customer == null || owner == null || found != ids.split(",").length || stars < 1 || stars > 5
				|| !owner.get("customerUuid").getAsString().equals(customer.get("customerUuid").getAsString())
				|| !str(owner, "state", "").equals("7") || !str(owner, "commentState", "").equals("1")) {
			return ShopServer.wrapped(ShopServer.refused(1, "评价失败"));
		}
		JsonObject appraisal = new JsonObject();
		appraisal.addProperty("stars", stars);
		appraisal.addProperty("content", params.getOrDefault("content", ""));
		owner.add("appraisal", appraisal);
		owner.addProperty("commentState", "2");
		return ShopServer.wrapped(ShopServer.ok());
	}
}
