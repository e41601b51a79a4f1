package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's live endpoints (live/*.json of ShoppingApi): the list of lives, one
 * live, its goods, likes and the chat messages the app reports (PublishRoutes starts a live). The
 * lives are the same "lives" the live SDK's stand-in (LiveServer) logs rooms into.
 */
final class LiveRoutes {

	static void register(ShopServer server) {
		server.route("live/list.json", LiveRoutes::list);
		server.route("live/data.json", LiveRoutes::data);
		server.route("live/products.json", LiveRoutes::products);
		server.route("live/like.json", LiveRoutes::like);
		server.route("live/message.json", LiveRoutes::message);
	}

	static JsonObject live(ShopState state, Map<String, String> params) {
		return ShopState.find(state.array("lives"), "liveUuid", params.get("liveUuid"));
	}

	/** A live as the app's LiveRoomData reads it; currentUser is the asking customer. */
	static JsonObject room(JsonObject live, Map<String, String> params) {
		JsonObject room = new JsonObject();
		for (String key : new String[] { "liveUuid", "title", "userUuid", "nickName", "roomId", "password" }) {
			room.add(key, live.get(key));
		}
		room.addProperty("coverImagePicPath", ShopState.url(live.get("coverImagePicPath").getAsString()));
		room.addProperty("iconPicPath", ShopState.url(live.get("iconPicPath").getAsString()));
		room.addProperty("online", live.has("online") ? live.get("online").getAsLong() : 0);
		room.addProperty("currentUser", params.getOrDefault("customerUuid", ""));
		return room;
	}

	static JsonElement list(ShopState state, Map<String, String> params) {
		JsonArray rooms = new JsonArray();
		for (JsonElement e : state.array("lives")) {
			rooms.add(room(e.getAsJsonObject(), params));
		}
		return StartRoutes.paged(rooms, params);
	}

	static JsonElement data(ShopState state, Map<String, String> params) {
		JsonObject live = live(state, params);
		if (live == null) {
			return ShopServer.refused(1, "no such live");
		}
		JsonObject reply = ShopServer.ok();
		reply.add("data", room(live, params));
		return reply;
	}

	static JsonElement products(ShopState state, Map<String, String> params) {
		JsonObject live = live(state, params);
		if (live == null) {
			return ShopServer.refused(1, "no such live");
		}
		JsonArray goods = new JsonArray();
		for (JsonElement id : live.getAsJsonArray("products")) {
			JsonObject product = state.product(id.getAsString());
			if (product != null) {
				goods.add(StartRoutes.goods(product));
			}
		}
		JsonObject reply = ShopServer.ok();
		reply.add("datas", goods);
		return reply;
	}

	static JsonElement like(ShopState state, Map<String, String> params) {
		JsonObject live = live(state, params);
		if (live == null || state.customer(params) == null) {
			return ShopServer.refused(1, live == null ? "no such live" : "not logged in");
		}
		live.addProperty("likes", live.get("likes").getAsInt() + 1);
		return ShopServer.ok();
	}

	/** A chat message the app reports: robotFlag "1" the customer's own comment, "0" one received. */
	static JsonElement message(ShopState state, Map<String, String> params) {
		JsonObject live = live(state, params);
		if (live == null) {
			return ShopServer.refused(1, "no such live");
		}
		JsonObject msg = new JsonObject();
		msg.addProperty("customerUuid", params.getOrDefault("customerUuid", ""));
		msg.addProperty("text", params.getOrDefault("text", ""));
		msg.addProperty("robotFlag", params.getOrDefault("robotFlag", ""));
		ShopState.arrayIn(live, "messages").add(msg);
		JsonObject reply = ShopServer.ok();
		reply.add("data", new JsonObject());
		reply.addProperty("timestemp", System.currentTimeMillis());
		return reply;
	}
}
