package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in shop server's endpoints for the message centre: the index (the newest message of
 * each kind) and one list per kind, newest first, StartRoutes.PAGE_SIZE at a time after the
 * message id the client sends as cursor. The messages are the state's "messages", each with its
 * customerUuid and kind (order, coupon, aftersale, active, notice, service); a list marks the
 * messages it sends read. Registers the area's address endpoints too.
 */
final class MessageRoutes {

	static void register(ShopServer server) {
		AddressRoutes.register(server);
		server.route("message/index.json", MessageRoutes::index);
		for (String kind : new String[] { "order", "coupon", "aftersale", "active", "notice" }) {
			server.route("message/" + kind + ".json", (state, params) -> list(state, params, kind));
		}
	}

	/**
	 * One field per kind (the "service" kind under "service"): its newest message, unread when
	 * any message of the kind is. Refused, with no rows, when nobody is logged in.
	 */
	static JsonElement index(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject reply = ShopServer.ok();
		for (String kind : new String[] { "order", "coupon", "aftersale", "active", "notice", "service" }) {
			List<JsonObject> rows = messages(state, customer, kind);
			if (!rows.isEmpty()) {
				JsonObject row = row(rows.get(0));
				boolean unread = false;
				for (JsonObject m : rows) {
					unread |= m.get("unread").getAsBoolean();
				}
				row.addProperty("unread", unread);
				reply.add(kind, row);
			}
		}
		return reply;
	}

	/** {"datas":[the page after the cursor's message]}; those messages are read from now on. */
	static JsonElement list(ShopState state, Map<String, String> params, String kind) {
		JsonObject customer = state.customer(params);
		JsonArray page = new JsonArray();
		JsonObject reply = customer == null ? ShopServer.refused(1, "请先登录") : ShopServer.ok();
		if (customer != null) {
			List<JsonObject> rows = messages(state, customer, kind);
			String cursor = params.getOrDefault("cursor", "");
			int start = 0;
			for (int i = 0; i < rows.size() && !cursor.isEmpty(); i++) {
				if (rows.get(i).get("messageId").getAsString().equals(cursor)) {
					start = i + 1;
				}
			}
			for (int i = start; i < rows.size() && page.size() < StartRoutes.PAGE_SIZE; i++) {
				page.add(row(rows.get(i)));
				rows.get(i).addProperty("unread", false);
			}
		}
		reply.add("datas", page);
		return reply;
	}

	/** The customer's messages of a kind, newest first (the stored objects themselves). */
	private static List<JsonObject> messages(ShopState state, JsonObject customer, String kind) {
		String uuid = customer.get("customerUuid").getAsString();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : state.array("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (uuid.equals(m.get("customerUuid").getAsString()) && kind.equals(m.get("kind").getAsString())) {
				rows.add(m);
			}
		}
		rows.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
		return rows;
	}

	/** A message as the app reads it: without the server's own keys, with absolute image paths. */
	private static JsonObject row(JsonObject message) {
		JsonObject row = message.deepCopy();
		row.remove("customerUuid");
		row.remove("kind");
		if (row.has("productPicPaths")) {
			JsonArray pics = new JsonArray();
			for (JsonElement p : row.getAsJsonArray("productPicPaths")) {
				pics.add(ShopState.url(p.getAsString()));
			}
			row.add("productPicPaths", pics);
		}
		if (row.has("live")) {
			JsonObject live = row.getAsJsonObject("live");
			live.addProperty("iconPicPath", ShopState.url(live.get("iconPicPath").getAsString()));
		}
		return row;
	}
}
