package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's endpoint for what a scanned code does: binding the TV whose code the
 * logged-in customer scanned (skipType 101) to that customer.
 */
final class ScanRoutes {

	static void register(ShopServer server) {
		server.route("user/bindTv.json", ScanRoutes::bindTv);
	}

	/**
	 * Binds the TV named by mac to the request's customer, replacing an earlier binding of that
	 * TV, and answers {"APIResult":{"error":0,"data":{"key":the binding's key}}}. Refused (no
	 * data) when nobody is logged in, the url is no TV code or the mac is blank.
	 */
	static JsonElement bindTv(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		String url = params.getOrDefault("url", "");
		String mac = params.getOrDefault("mac", "").trim();
		JsonObject result;
		if (customer == null || !url.contains("skipType=101") || mac.isEmpty()) {
			result = ShopServer.refused(1, customer == null ? "请先登录" : "无效的电视二维码");
		} else {
			JsonArray bindings = ShopState.arrayIn(state.data, "tvBindings");
			for (int i = bindings.size() - 1; i >= 0; i--) {
				if (bindings.get(i).getAsJsonObject().get("mac").getAsString().equals(mac)) {
					bindings.remove(i);
				}
			}
			JsonObject binding = new JsonObject();
			binding.addProperty("mac", mac);
			binding.addProperty("url", url);
			binding.addProperty("customerUuid", customer.get("customerUuid").getAsString());
			binding.addProperty("key", customer.get("customerUuid").getAsString() + "@" + mac);
			bindings.add(binding);
			result = ShopServer.ok();
			JsonObject data = new JsonObject();
			data.addProperty("key", binding.get("key").getAsString());
			result.add("data", data);
		}
		return ShopServer.wrapped(result);
	}
}
