package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's endpoint for starting a live (the multipart live/add.json that
 * StartliveActivity posts): a customer allowed to broadcast gets a new live and its room, whose
 * host password logs the live SDK in as HOST; the customer's earlier open live is closed.
 */
final class PublishRoutes {

	static void register(ShopServer server) {
		server.route("live/add.json", PublishRoutes::add);
	}

	static JsonElement add(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		String title = params.getOrDefault("title", "");
		if (customer == null || customer.get("allowLive").getAsInt() == 0) {
			return ShopServer.refused(1, customer == null ? "not logged in" : "not allowed to broadcast");
		}
		if (title.isEmpty()) {
			return ShopServer.refused(1, "no title");
		}
		String uuid = customer.get("customerUuid").getAsString();
		JsonArray lives = state.array("lives");
		for (JsonElement e : lives) {
			if (e.getAsJsonObject().get("userUuid").getAsString().equals(uuid)) {
				e.getAsJsonObject().addProperty("closed", true);
			}
		}
		String n = String.format("%02d", lives.size() + 1);
		JsonObject live = new JsonObject();
		live.addProperty("liveUuid", "l" + n);
		live.addProperty("title", title);
		// an uploaded cover is kept as an image of the live's name, else the picture path sent
		live.addProperty("coverImagePicPath", params.containsKey("coverImage") ? "/img/l" + n + ".png"
				: params.getOrDefault("coverImagePicPath", ""));
		live.addProperty("userUuid", uuid);
		live.add("nickName", customer.get("nickName"));
		live.add("iconPicPath", customer.get("imgUrl"));
		live.addProperty("roomId", "r" + n);
		live.addProperty("password", "v" + n);
		live.addProperty("hostPassword", "h" + n);
		live.addProperty("closed", false);
		live.addProperty("recordingStatus", 0);
		live.addProperty("likes", 0);
		live.add("products", new JsonArray());
		lives.add(live);
		// 2: the customer has an open live, which the personal centre asks about first
		customer.addProperty("allowLive", 2);

		JsonObject data = new JsonObject();
		data.addProperty("liveUuid", "l" + n);
		data.addProperty("roomId", "r" + n);
		data.addProperty("password", "h" + n);
		JsonObject reply = ShopServer.ok();
		reply.add("data", data);
		return reply;
	}
}
