package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's endpoints for the app's start: start page, version check, the home
 * tab, the cart badge and the first load of each main tab.
 */
final class StartRoutes {

	static final int PAGE_SIZE = 10;

	static void register(ShopServer server) {
		server.route("app/startPage.json", StartRoutes::startPage);
		server.route("app/checkVersion.json", StartRoutes::checkVersion);
		server.route("index/home.json", StartRoutes::home);
		server.route("cart/count.json", StartRoutes::cartCount);
		server.route("store/list.json", StartRoutes::storeList);
		server.route("channel/list.json", StartRoutes::channels);
		server.route("category/list.json", StartRoutes::categories);
		server.route("coupon/home.json", StartRoutes::homeCoupons);
	}

	static JsonElement startPage(ShopState state, Map<String, String> params) {
		JsonObject page = state.object("startPage");
		JsonObject reply = ShopServer.ok();
		reply.addProperty("type", page.get("type").getAsInt());
		reply.addProperty("url", ShopState.url(page.get("url").getAsString()));
		return reply;
	}

	/** newClient only when the client's versionCode is below the latest one. */
	static JsonElement checkVersion(ShopState state, Map<String, String> params) {
		JsonObject latest = state.object("version");
		int client = Integer.parseInt(params.getOrDefault("versionCode", "0"));
		JsonObject reply = ShopServer.ok();
		boolean newer = latest.get("versionCode").getAsInt() > client;
		reply.addProperty("ret", newer ? "1" : "0");
		if (newer) {
			JsonObject newClient = latest.deepCopy();
			newClient.remove("versionCode");
			newClient.addProperty("download", ShopState.url(latest.get("download").getAsString()));
			reply.add("newClient", newClient);
		}
		return reply;
	}

	static JsonElement home(ShopState state, Map<String, String> params) {
		JsonObject home = state.object("home");
		JsonObject reply = ShopServer.ok();
		JsonArray banners = new JsonArray();
		for (JsonElement e : home.getAsJsonArray("banners")) {
			JsonObject b = e.getAsJsonObject().deepCopy();
			b.addProperty("picPath", ShopState.url(b.get("picPath").getAsString()));
			banners.add(b);
		}
		reply.add("banners", banners);
		JsonArray goods = new JsonArray();
		for (JsonElement e : state.array("products")) {
			if (e.getAsJsonObject().get("home").getAsBoolean()) {
				goods.add(goods(e.getAsJsonObject()));
			}
		}
		reply.add("datas", goods);
		for (String key : new String[] { "promotionPicPath", "rankPicPath", "livePicPath" }) {
			reply.addProperty(key, ShopState.url(home.get(key).getAsString()));
		}
		reply.addProperty("timestemp", System.currentTimeMillis());
		return reply;
	}

	/** {"APIResult":{"error":0,"data":{"count":n}}}: the number of the customer's cart lines. */
	static JsonElement cartCount(ShopState state, Map<String, String> params) {
		String customer = params.getOrDefault("customerUuid", "");
		int count = customer.isEmpty() ? 0 : state.cart(customer).size();
		JsonObject result = ShopServer.ok();
		JsonObject inner = new JsonObject();
		inner.addProperty("count", count);
		result.add("data", inner);
		return ShopServer.wrapped(result);
	}

	static JsonElement storeList(ShopState state, Map<String, String> params) {
		JsonArray stores = new JsonArray();
		for (JsonElement e : state.array("stores")) {
			stores.add(StoreRoutes.storeRow(state, e.getAsJsonObject()));
		}
		return paged(stores, params);
	}

	/** The channels with their images and stream urls as absolute addresses. */
	static JsonElement channels(ShopState state, Map<String, String> params) {
		JsonArray channels = state.array("channels").deepCopy();
		for (JsonElement e : channels) {
			JsonObject channel = e.getAsJsonObject();
			for (String key : new String[] { "coverImg", "screenShot" }) {
				channel.addProperty(key, ShopState.url(channel.get(key).getAsString()));
			}
			for (JsonElement u : channel.getAsJsonArray("urls")) {
				u.getAsJsonObject().addProperty("url", ShopState.url(u.getAsJsonObject().get("url").getAsString()));
			}
		}
		JsonObject reply = ShopServer.ok();
		reply.add("datas", channels);
		return reply;
	}

	static JsonElement categories(ShopState state, Map<String, String> params) {
		JsonObject reply = ShopServer.ok();
		reply.add("datas", state.array("categories").deepCopy());
		return reply;
	}

	/**
	 * Coupons newest first, PAGE_SIZE at a time; cursor is the pageTime of the last one the
	 * client has. collect tells whether the customer has taken the coupon.
	 */
	static JsonElement homeCoupons(ShopState state, Map<String, String> params) {
		String customer = params.getOrDefault("customerUuid", "");
		long cursor = params.containsKey("cursor") ? Long.parseLong(params.get("cursor")) : Long.MAX_VALUE;
		JsonArray page = new JsonArray();
		for (JsonElement e : state.array("coupons")) {
			JsonObject c = e.getAsJsonObject();
			if (page.size() < PAGE_SIZE && Long.parseLong(c.get("pageTime").getAsString()) < cursor) {
				JsonObject row = CouponRoutes.row(c);
				row.addProperty("collect", CouponRoutes.taken(c, customer));
				page.add(row);
			}
		}
		JsonObject reply = ShopServer.ok();
		reply.add("datas", page);
		return reply;
	}

	/** A product as the goods grids read it (model Goods). */
	static JsonObject goods(JsonObject product) {
		JsonObject g = new JsonObject();
		for (String key : new String[] { "productUuid", "productName", "price", "salesVolume" }) {
			g.add(key, product.get(key));
		}
		g.addProperty("productPicPath", ShopState.url(product.get("productPicPath").getAsString()));
		return g;
	}

	/** {"datas":[the page's rows],"page":{nowPage,pageShow,totalNum,totalPage}} for param "page". */
	static JsonObject paged(JsonArray rows, Map<String, String> params) {
		int nowPage = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
		JsonArray datas = new JsonArray();
		for (int i = (nowPage - 1) * PAGE_SIZE; i < rows.size() && i < nowPage * PAGE_SIZE; i++) {
			datas.add(rows.get(i));
		}
		JsonObject page = new JsonObject();
		page.addProperty("nowPage", nowPage);
		page.addProperty("pageShow", PAGE_SIZE);
		page.addProperty("totalNum", rows.size());
		page.addProperty("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		JsonObject reply = ShopServer.ok();
		reply.add("datas", datas);
		reply.add("page", page);
		return reply;
	}
}
