package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in shop server's browsing endpoints: promotions and their goods, the sales rank,
 * a category's goods, and search (goods, stores and the hot keywords, which are the keywords
 * searched most often).
 */
final class BrowseRoutes {

	static final int HOT_KEYWORDS = 9;

	static void register(ShopServer server) {
		server.route("promotion/list.json", BrowseRoutes::promotions);
		server.route("promotion/products.json", BrowseRoutes::promotionProducts);
		server.route("goods/rank.json", BrowseRoutes::rank);
		server.route("category/products.json", BrowseRoutes::categoryProducts);
		server.route("search/hotKeywords.json", BrowseRoutes::hotKeywords);
		server.route("search/products.json", BrowseRoutes::searchProducts);
		server.route("search/stores.json", BrowseRoutes::searchStores);
	}

	static JsonElement promotions(ShopState state, Map<String, String> params) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("promotions")) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			row.remove("productUuids");
			row.addProperty("promotionPicPath", ShopState.url(row.get("promotionPicPath").getAsString()));
			rows.add(row);
		}
		return StartRoutes.paged(rows, params);
	}

	/** The goods of the promotion named by promotionUuid; none for an unknown one. */
	static JsonElement promotionProducts(ShopState state, Map<String, String> params) {
		List<String> uuids = new ArrayList<>();
		for (JsonElement e : state.array("promotions")) {
			if (e.getAsJsonObject().get("promotionUuid").getAsString().equals(params.get("promotionUuid"))) {
				for (JsonElement u : e.getAsJsonObject().getAsJsonArray("productUuids")) {
					uuids.add(u.getAsString());
				}
			}
		}
		return StartRoutes.paged(goods(state, p -> uuids.contains(p.get("productUuid").getAsString())), params);
	}

	/** All goods, best-selling first. */
	static JsonElement rank(ShopState state, Map<String, String> params) {
		List<JsonObject> products = new ArrayList<>();
		for (JsonElement e : state.array("products")) {
			products.add(e.getAsJsonObject());
		}
		products.sort((a, b) -> Integer.compare(b.get("salesVolume").getAsInt(), a.get("salesVolume").getAsInt()));
		JsonArray rows = new JsonArray();
		for (JsonObject p : products) {
			rows.add(StartRoutes.goods(p));
		}
		return StartRoutes.paged(rows, params);
	}

	static JsonElement categoryProducts(ShopState state, Map<String, String> params) {
		String category = params.getOrDefault("categoryUuid", "");
		return StartRoutes.paged(goods(state, p -> p.get("categoryUuid").getAsString().equals(category)), params);
	}

	static JsonElement hotKeywords(ShopState state, Map<String, String> params) {
		List<Map.Entry<String, JsonElement>> counts = new ArrayList<>(state.object("searchCounts").entrySet());
		counts.sort((a, b) -> Integer.compare(b.getValue().getAsInt(), a.getValue().getAsInt()));
		JsonArray datas = new JsonArray();
		for (int i = 0; i < counts.size() && i < HOT_KEYWORDS; i++) {
			datas.add(counts.get(i).getKey());
		}
		JsonObject reply = ShopServer.ok();
		reply.add("datas", datas);
		return reply;
	}

	/** Goods whose name holds the keyword. */
	static JsonElement searchProducts(ShopState state, Map<String, String> params) {
		String keyword = counted(state, params);
		return StartRoutes.paged(goods(state, p -> p.get("productName").getAsString().contains(keyword)), params);
	}

	/** Stores whose name holds the keyword, as the store list shows them. */
	static JsonElement searchStores(ShopState state, Map<String, String> params) {
		String keyword = counted(state, params);
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("stores")) {
			JsonObject store = e.getAsJsonObject();
			if (!store.get("storeName").getAsString().contains(keyword)) {
				continue;
			}
			// the store list's row, its goods in full rather than their pictures only
			JsonObject row = StoreRoutes.storeRow(state, store);
			row.add("products", goods(state, p -> p.get("storeUuid").equals(store.get("storeUuid"))));
			rows.add(row);
		}
		return StartRoutes.paged(rows, params);
	}

	/** The request's keyword, counted once per search (its first page) for the hot keywords. */
	private static String counted(ShopState state, Map<String, String> params) {
		String keyword = params.getOrDefault("keyword", "").trim();
		if (!keyword.isEmpty() && "1".equals(params.getOrDefault("page", "1"))) {
			JsonObject counts = state.object("searchCounts");
			counts.addProperty(keyword, counts.has(keyword) ? counts.get(keyword).getAsInt() + 1 : 1);
		}
		return keyword;
	}

	private static JsonArray goods(ShopState state, Predicate<JsonObject> filter) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("products")) {
			if (filter.test(e.getAsJsonObject())) {
				rows.add(StartRoutes.goods(e.getAsJsonObject()));
			}
		}
		return rows;
	}
}
