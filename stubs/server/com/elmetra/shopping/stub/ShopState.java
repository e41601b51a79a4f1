/*
 * The stand-in shop server's in-memory state: the seed from shop-data.json (catalogue, stores,
 * users, carts, ...) as a JSON tree that the routes read and change.
 */
package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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

	/** A top-level part of the state, e.g. "products" or "version"; tests may change it. */
	public JsonElement get(String name) {
		return data.get(name);
	}

	public JsonArray array(String name) {
		return data.getAsJsonArray(name);
	}

	public JsonObject object(String name) {
		return data.getAsJsonObject(name);
	}

	/** The cart lines of a customer, created empty on first use. */
	public JsonArray cart(String customerUuid) {
		JsonObject carts = object("carts");
		if (!carts.has(customerUuid)) {
			carts.add(customerUuid, new JsonArray());
		}
		return carts.getAsJsonArray(customerUuid);
	}

	/** The element of array name whose key field equals value, or null. */
	public JsonObject find(String name, String key, String value) {
		for (JsonElement e : array(name)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** Server paths in the seed ("/img/x.png") become absolute addresses. */
	static String url(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? path : ShopServer.BASE + path;
	}
}
