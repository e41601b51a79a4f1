package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's endpoints for coupons: receiving one from the coupon tab, the
 * customer's coupons by state (unused, used, expired); a coupon received is noticed in the
 * state's "messages" (kind coupon), which MessageRoutes lists. A coupon is the
 * customer's once its takenBy names them; usedCoupons lists the ones used in an order.
 */
final class CouponRoutes {

	/** Message type of a received coupon, as the notice list shows it. */
	static final int RECEIVED = 2001;

	static void register(ShopServer server) {
		server.route("coupon/receive.json", CouponRoutes::receive);
		server.route("coupon/mine.json", CouponRoutes::mine);
		server.route("coupon/all.json", CouponRoutes::all);
	}

	static boolean taken(JsonObject coupon, String customer) {
		for (JsonElement t : coupon.getAsJsonArray("takenBy")) {
			if (t.getAsString().equals(customer)) {
				return true;
			}
		}
		return false;
	}

	static boolean expired(JsonObject coupon) {
		return coupon.get("endTime").getAsLong() < System.currentTimeMillis();
	}

	/** 0 unused, 1 used, 2 expired, -1 not the customer's. */
	static int stateOf(ShopState state, JsonObject coupon, String customer) {
		if (!taken(coupon, customer)) {
			return -1;
		}
		JsonArray used = state.object("usedCoupons").getAsJsonArray(customer);
		if (used != null && used.contains(coupon.get("couponUuid"))) {
			return 1;
		}
		return expired(coupon) ? 2 : 0;
	}

	static JsonObject row(JsonObject coupon) {
		JsonObject row = coupon.deepCopy();
		row.remove("takenBy");
		row.addProperty("collect", true);
		return row;
	}

	/** 1008 when the customer has it already, 1035 when it has expired or none is left. */
	static JsonElement receive(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		String uuid = customer.get("customerUuid").getAsString();
		JsonObject coupon = ShopState.find(state.array("coupons"), "couponUuid", params.get("couponUuid"));
		if (coupon == null) {
			return ShopServer.refused(1, "优惠券不存在");
		}
		if (taken(coupon, uuid)) {
			return ShopServer.refused(1008, "已领取");
		}
		if (expired(coupon) || coupon.getAsJsonArray("takenBy").size() >= coupon.get("circulation").getAsInt()) {
			return ShopServer.refused(1035, "优惠券已失效");
		}
		coupon.getAsJsonArray("takenBy").add(uuid);
		JsonObject message = row(coupon);
		message.addProperty("messageId", "cm" + System.nanoTime());
		message.addProperty("customerUuid", uuid);
		message.addProperty("kind", "coupon");
		message.addProperty("type", RECEIVED);
		message.addProperty("sendTime", System.currentTimeMillis());
		message.addProperty("unread", true);
		state.array("messages").add(message);
		return ShopServer.ok();
	}

	/** The customer's coupons in one state, PAGE_SIZE at a time after the pageTime cursor. */
	static JsonArray page(ShopState state, String customer, int type, String cursor) {
		long before = cursor == null || cursor.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursor);
		JsonArray datas = new JsonArray();
		for (JsonElement e : state.array("coupons")) {
			JsonObject coupon = e.getAsJsonObject();
			if (datas.size() < StartRoutes.PAGE_SIZE && stateOf(state, coupon, customer) == type
					&& Long.parseLong(coupon.get("pageTime").getAsString()) < before) {
				datas.add(row(coupon));
			}
		}
		return datas;
	}

	static int count(ShopState state, String customer, int type) {
		int n = 0;
		for (JsonElement e : state.array("coupons")) {
			n += stateOf(state, e.getAsJsonObject(), customer) == type ? 1 : 0;
		}
		return n;
	}

	static JsonElement mine(ShopState state, Map<String, String> params) {
		JsonObject reply = ShopServer.ok();
		reply.add("datas", page(state, params.getOrDefault("customerUuid", ""),
				Integer.parseInt(params.getOrDefault("couponType", "0")), params.get("cursor")));
		return reply;
	}

	/** The first page of each state, the totals, and the number of unread coupon notices. */
	static JsonElement all(ShopState state, Map<String, String> params) {
		String customer = params.getOrDefault("customerUuid", "");
		JsonObject reply = ShopServer.ok();
		String[] lists = { "nouseds", "useds", "invalids" };
		String[] totals = { "nousedTotal", "usedTotal", "invalidTotal" };
		for (int type = 0; type < 3; type++) {
			reply.add(lists[type], page(state, customer, type, null));
			reply.addProperty(totals[type], count(state, customer, type));
		}
		int unread = 0;
		for (JsonElement m : state.array("messages")) {
			JsonObject message = m.getAsJsonObject();
			unread += message.get("customerUuid").getAsString().equals(customer)
					&& message.get("kind").getAsString().equals("coupon") && message.get("unread").getAsBoolean() ? 1 : 0;
		}
		reply.addProperty("badge", unread);
		return reply;
	}
}
