package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The stand-in shop server's endpoints for the customer's favourites (goods and stores) and
 * footprints (the goods the customer has looked at).
 */
final class CollectRoutes {

	static void register(ShopServer server) {
		server.route("favorite/list.json", CollectRoutes::favorites);
		server.route("favorite/cancelBatch.json", CollectRoutes::cancelFavorites);
		server.route("history/list.json", CollectRoutes::history);
		server.route("history/delete.json", CollectRoutes::deleteHistory);
	}

	/** The entries of the named list that belong to the customer, in their order. */
	static List<JsonObject> owned(ShopState state, String list, JsonObject customer) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : state.array(list)) {
			if (customer != null && e.getAsJsonObject().get("customerUuid").equals(customer.get("customerUuid"))) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** The customer's favourite whose key (productUuid or storeUuid) has this value, or null. */
	static JsonObject favorite(ShopState state, JsonObject customer, String key, String value) {
		for (JsonObject f : owned(state, "favorites", customer)) {
			if (f.has(key) && f.get(key).getAsString().equals(value)) {
				return f;
			}
		}
		return null;
	}

	static JsonElement favorites(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonArray products = new JsonArray();
		JsonArray stores = new JsonArray();
		for (JsonObject f : owned(state, "favorites", customer)) {
			if (f.has("productUuid")) {
				JsonObject product = state.product(f.get("productUuid").getAsString());
				JsonObject row = new JsonObject();
				row.add("uuid", f.get("uuid"));
				row.add("productUuid", product.get("productUuid"));
				row.add("productName", product.get("productName"));
				row.add("favoritePrice", product.get("price"));
				row.addProperty("favoriteTime",
						new SimpleDateFormat("yyyy-MM-dd").format(new Date(f.get("favoriteTime").getAsLong())));
				JsonObject image = new JsonObject();
				image.addProperty("mainImage", ShopState.url(product.get("productPicPath").getAsString()));
				JsonObject pim = new JsonObject();
				pim.add("productImage", image);
				row.add("pim", pim);
				products.add(row);
			} else {
				stores.add(StoreRoutes.storeRow(state, state.store(f.get("storeUuid").getAsString())));
			}
		}
		JsonObject reply = ShopServer.ok();
		reply.add("products", products);
		reply.add("stores", stores);
		reply.addProperty("productTotal", products.size());
		reply.addProperty("storeTotal", stores.size());
		return reply;
	}

	/**
	 * Removes the customer's favourites named in "a,b,"; data "success". Refused, removing
	 * nothing, when one of them is not the customer's.
	 */
	static JsonElement cancelFavorites(ShopState state, Map<String, String> params) {
		return remove(state, state.customer(params), "favorites", "uuid", params.getOrDefault("uuids", ""));
	}

	static JsonElement history(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		List<JsonObject> kept = owned(state, "favorites", customer);
		JsonArray datas = new JsonArray();
		List<JsonObject> history = owned(state, "history", customer);
		history.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
		for (JsonObject h : history) {
			JsonObject product = state.product(h.get("productUuid").getAsString());
			JsonObject row = StartRoutes.goods(product);
			row.add("historyUuid", h.get("historyUuid"));
			row.addProperty("time", h.get("time").getAsString());
			row.addProperty("collect", kept.stream().anyMatch(f -> product.get("productUuid").equals(f.get("productUuid"))));
			datas.add(row);
		}
		JsonObject page = new JsonObject();
		page.addProperty("nowPage", 1);
		page.addProperty("pageShow", datas.size());
		page.addProperty("totalNum", datas.size());
		page.addProperty("totalPage", 1);
		JsonObject reply = ShopServer.ok();
		reply.add("datas", datas);
		reply.add("page", page);
		return reply;
	}

	static JsonElement deleteHistory(ShopState state, Map<String, String> params) {
		return remove(state, state.customer(params), "history", "historyUuid", params.getOrDefault("historyUuids", ""));
	}

	/** Removes the customer's entries whose key is one of ids ("a,b,"), or refuses and keeps all. */
	static JsonElement remove(ShopState state, JsonObject customer, String list, String key, String ids) {
		List<String> wanted = new ArrayList<>(Arrays.asList(ids.split(",")));
		wanted.removeIf(String::isEmpty);
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject e : owned(state, list, customer)) {
			if (wanted.contains(e.get(key).getAsString())) {
				found.add(e);
			}
		}
		if (customer == null || wanted.isEmpty() || found.size() != wanted.size()) {
			JsonObject reply = ShopServer.refused(1, "删除失败");
			reply.addProperty("data", "fail");
			return reply;
		}
		for (JsonObject e : found) {
			state.array(list).remove(e);
		}
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "success");
		return reply;
	}
}
