package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in shop server's in-memory state: the seed from shop-data.json (catalogue, stores,
 * carts, ...) as a JSON tree that the routes read and change.
 */
public final class ShopState {

	final JsonObject data;

	private ShopState(JsonObject data) {
		this.data = data;
	}

	static ShopState seed() throws IOException {
		try (InputStream in = ShopState.class.getResourceAsStream("shop-data.json")) {
			return new ShopState(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
					.getAsJsonObject());
		}
	}

	public JsonArray array(String name) {
		return data.getAsJsonArray(name);
	}

	public JsonObject object(String name) {
		return data.getAsJsonObject(name);
	}

	/** The customer a request's customerUuid names, or null when it names none (not logged in). */
	public JsonObject customer(java.util.Map<String, String> params) {
		String uuid = params.getOrDefault("customerUuid", "");
		for (com.google.gson.JsonElement e : array("customers")) {
			if (e.getAsJsonObject().get("customerUuid").getAsString().equals(uuid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The first object of the array whose key has this value, or null. */
	public static JsonObject find(JsonArray array, String key, String value) {
		for (com.google.gson.JsonElement e : array) {
			com.google.gson.JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && v.getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	public JsonObject product(String productUuid) {
		return find(array("products"), "productUuid", productUuid);
	}

	public JsonObject store(String storeUuid) {
		return find(array("stores"), "storeUuid", storeUuid);
	}

	/** The cart lines of a customer, created empty on first use. */
	public JsonArray cart(String customerUuid) {
		JsonObject carts = object("carts");
		if (!carts.has(customerUuid)) {
			carts.add(customerUuid, new JsonArray());
		}
		return carts.getAsJsonArray(customerUuid);
	}

	/** The saved orders, created empty on first use. */
	public JsonArray orders() {
		if (!data.has("orders")) {
			data.add("orders", new JsonArray());
		}
		return data.getAsJsonArray("orders");
	}

	/** Server paths in the seed ("/img/x.png") become absolute addresses. */
	static String url(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? path : ShopServer.BASE + path;
	}
}
