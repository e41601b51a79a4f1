package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's endpoints for the store pages: a store's front page with its goods,
 * its categories and their goods, its business licence, and the customer's store favourites. It
 * also registers the routes of the customer's favourites lists, footprints and coupons.
 */
final class StoreRoutes {

	static void register(ShopServer server) {
		server.route("store/detail.json", StoreRoutes::detail);
		server.route("store/categories.json", StoreRoutes::categories);
		server.route("store/products.json", StoreRoutes::products);
		server.route("store/license.json", StoreRoutes::license);
		server.route("favorite/addStore.json", StoreRoutes::addFavorite);
		server.route("favorite/removeStore.json", StoreRoutes::removeFavorite);
		CollectRoutes.register(server);
		CouponRoutes.register(server);
	}

	/** A store as the store lists read it (StoreListData): name, icon and its goods' pictures. */
	static JsonObject storeRow(ShopState state, JsonObject store) {
		JsonObject row = new JsonObject();
		row.add("storeUuid", store.get("storeUuid"));
		row.add("storeName", store.get("storeName"));
		row.addProperty("storeIcon", ShopState.url(store.get("storeIcon").getAsString()));
		JsonArray products = new JsonArray();
		for (JsonElement p : state.array("products")) {
			if (p.getAsJsonObject().get("storeUuid").equals(store.get("storeUuid"))) {
				JsonObject pic = new JsonObject();
				pic.addProperty("productPicPath", ShopState.url(p.getAsJsonObject().get("productPicPath").getAsString()));
				products.add(pic);
			}
		}
		row.addProperty("productTotal", String.valueOf(products.size()));
		row.add("products", products);
		return row;
	}

	/** data: the store, its info, whether the customer keeps it, and one page of its goods. */
	static JsonElement detail(ShopState state, Map<String, String> params) {
		String storeUuid = params.getOrDefault("storeUuid", "");
		JsonObject store = state.store(storeUuid);
		if (store == null) {
			return ShopServer.refused(1, "店铺不存在");
		}
		JsonArray goods = new JsonArray();
		for (JsonElement e : state.array("products")) {
			if (e.getAsJsonObject().get("storeUuid").getAsString().equals(storeUuid)) {
				goods.add(StartRoutes.goods(e.getAsJsonObject()));
			}
		}
		JsonObject reply = StartRoutes.paged(goods, params);
		JsonObject data = new JsonObject();
		data.addProperty("storeUuid", storeUuid);
		data.addProperty("storeName", store.get("storeName").getAsString());
		data.addProperty("storeIcon", ShopState.url(store.get("storeIcon").getAsString()));
		JsonObject info = state.object("storeInfo").getAsJsonObject(storeUuid);
		if (info != null) {
			for (Map.Entry<String, JsonElement> e : info.entrySet()) {
				if (!e.getKey().equals("bgPic") && !e.getKey().equals("banners")) {
					data.add(e.getKey(), e.getValue());
				}
			}
			JsonObject banner = new JsonObject();
			banner.addProperty("phonePicPath", ShopState.url(info.get("bgPic").getAsString()));
			data.add("banner", banner);
			JsonArray banners = new JsonArray();
			for (JsonElement b : info.getAsJsonArray("banners")) {
				banners.add(ShopState.url(b.getAsString()));
			}
			data.add("banners", banners);
		}
		data.addProperty("isCollect", CollectRoutes.favorite(state, state.customer(params), "storeUuid", storeUuid) != null ? 1 : 0);
		data.add("products", reply.remove("datas"));
		reply.add("data", data);
		return reply;
	}

	static JsonElement categories(ShopState state, Map<String, String> params) {
		JsonArray datas = new JsonArray();
		for (JsonElement e : state.array("storeCategories")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("storeUuid").getAsString().equals(params.get("storeUuid"))) {
				JsonObject row = new JsonObject();
				row.add("storeCategoryUuid", c.get("storeCategoryUuid"));
				row.add("storeCategoryName", c.get("storeCategoryName"));
				datas.add(row);
			}
		}
		JsonObject reply = ShopServer.ok();
		reply.add("datas", datas);
		return reply;
	}

	/** One page of the goods of a store's category. */
	static JsonElement products(ShopState state, Map<String, String> params) {
		JsonArray goods = new JsonArray();
		for (JsonElement e : state.array("storeCategories")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("storeUuid").getAsString().equals(params.get("storeUuid"))
					&& c.get("storeCategoryUuid").getAsString().equals(params.get("categoryUuid"))) {
				for (JsonElement p : c.getAsJsonArray("products")) {
					JsonObject product = state.product(p.getAsString());
					if (product != null) {
						goods.add(StartRoutes.goods(product));
					}
				}
			}
		}
		return StartRoutes.paged(goods, params);
	}

	static JsonElement license(ShopState state, Map<String, String> params) {
		JsonObject license = state.object("storeLicenses").getAsJsonObject(params.getOrDefault("storeUuid", ""));
		if (license == null) {
			return ShopServer.refused(1, "该店铺未上传营业执照");
		}
		JsonObject reply = ShopServer.ok();
		reply.add("data", license.deepCopy());
		return reply;
	}

	/** Keeps the store among the customer's favourites; refused when nobody is logged in. */
	static JsonElement addFavorite(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		String storeUuid = params.getOrDefault("storeUuid", "");
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		if (state.store(storeUuid) == null) {
			return ShopServer.refused(1, "店铺不存在");
		}
		if (CollectRoutes.favorite(state, customer, "storeUuid", storeUuid) == null) {
			JsonObject f = new JsonObject();
			f.addProperty("uuid", "f" + System.nanoTime());
			f.add("customerUuid", customer.get("customerUuid"));
			f.addProperty("storeUuid", storeUuid);
			f.addProperty("favoriteTime", System.currentTimeMillis());
			state.array("favorites").add(f);
		}
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "success");
		reply.addProperty("state", 1);
		return reply;
	}

	static JsonElement removeFavorite(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject f = CollectRoutes.favorite(state, customer, "storeUuid", params.getOrDefault("storeUuid", ""));
		if (f != null) {
			state.array("favorites").remove(f);
		}
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "success");
		reply.addProperty("state", 0);
		return reply;
	}
}
