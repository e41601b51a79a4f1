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
		return find(array("customers"), "customerUuid", params.getOrDefault("customerUuid", ""));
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

	/**
	 * The array under key in owner, created empty on first use: for the code that adds to it
	 * (array() leaves a missing one null, and tests look for that).
	 */
	static JsonArray arrayIn(JsonObject owner, String key) {
		if (!owner.has(key)) {
			owner.add(key, new JsonArray());
		}
		return owner.getAsJsonArray(key);
	}

	/** The object under key in owner, created empty on first use, as arrayIn. */
	static JsonObject objectIn(JsonObject owner, String key) {
		if (!owner.has(key)) {
			owner.add(key, new JsonObject());
		}
		return owner.getAsJsonObject(key);
	}

	/** The cart lines of a customer, created empty on first use. */
	public JsonArray cart(String customerUuid) {
		return arrayIn(object("carts"), customerUuid);
	}

	/** The saved orders, created empty on first use. */
	public JsonArray orders() {
		return arrayIn(data, "orders");
	}

	/** Server paths in the seed ("/img/x.png") become absolute addresses. */
	static String url(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? path : ShopServer.BASE + path;
	}
}
