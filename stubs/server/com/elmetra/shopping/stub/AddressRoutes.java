package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in shop server's endpoints for the customer's delivery addresses (list, set default,
 * add, edit), kept in the state's "addresses": AddressCap-shaped rows, each with its customerUuid.
 * MessageRoutes registers them with its own.
 */
final class AddressRoutes {

	/** The fields a customer fills in when adding or editing an address. */
	static final String[] FIELDS = { "consignee", "mobile", "province", "city", "region", "area", "address",
			"zipcode" };

	static void register(ShopServer server) {
		server.route("address/list.json", AddressRoutes::list);
		server.route("address/setDefault.json", AddressRoutes::setDefault);
		server.route("address/add.json", AddressRoutes::add);
		server.route("address/edit.json", AddressRoutes::edit);
	}

	/** {"camList":[the customer's addresses],"wm":{paging}}; refused when nobody is logged in. */
	static JsonElement list(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonArray rows = customer == null ? new JsonArray() : addresses(state, customer);
		JsonObject reply = customer == null ? ShopServer.refused(1, "请先登录") : ShopServer.ok();
		reply.add("camList", rows);
		JsonObject page = new JsonObject();
		page.addProperty("nowPage", 1);
		page.addProperty("pageShow", rows.size());
		page.addProperty("totlaNum", rows.size());
		page.addProperty("totalpage", 1);
		reply.add("wm", page);
		return reply;
	}

	/** data "true" once the address is the customer's only default; "false" for another's address. */
	static JsonElement setDefault(ShopState state, Map<String, String> params) {
		JsonObject address = owned(state, params, params.get("addressUuid"));
		if (address == null) {
			JsonObject reply = ShopServer.refused(1, "地址不存在");
			reply.addProperty("data", "false");
			return reply;
		}
		for (JsonElement e : addresses(state, state.customer(params))) {
			e.getAsJsonObject().addProperty("isDefault", e == address ? "1" : "0");
		}
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "true");
		return reply;
	}

	/**
	 * {"APIResult":{"message":"success"}}: a new address for the logged-in customer, the default
	 * when it is the first. Refused without a customer, a consignee, a phone or a street.
	 */
	static JsonElement add(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonObject result;
		if (customer == null) {
			result = ShopServer.refused(1, "请先登录");
		} else if (blank(params, "consignee") || blank(params, "mobile") || blank(params, "address")) {
			result = ShopServer.refused(1, "信息不完整");
		} else {
			String customerUuid = customer.get("customerUuid").getAsString();
			JsonObject address = new JsonObject();
			address.addProperty("uuid", newUuid(state));
			address.addProperty("customerUuid", customerUuid);
			copyFields(params, address);
			address.addProperty("isDefault", addresses(state, customer).size() == 0 ? "1" : "0");
			state.array("addresses").add(address);
			result = ShopServer.ok();
		}
		return ShopServer.wrapped(result);
	}

	/** data "success" once the customer's address (param uuid) holds the sent fields. */
	static JsonElement edit(ShopState state, Map<String, String> params) {
		JsonObject address = owned(state, params, params.get("uuid"));
		if (address == null || blank(params, "consignee") || blank(params, "mobile") || blank(params, "address")) {
			JsonObject reply = ShopServer.refused(1, address == null ? "地址不存在" : "信息不完整");
			reply.addProperty("data", "fail");
			return reply;
		}
		copyFields(params, address);
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "success");
		return reply;
	}

	/** The customer's own address with that uuid, or null. */
	private static JsonObject owned(ShopState state, Map<String, String> params, String uuid) {
		JsonObject customer = state.customer(params);
		return customer == null ? null : ShopState.find(addresses(state, customer), "uuid", uuid);
	}

	/** The customer's rows themselves (not copies), in the order they were added. */
	private static JsonArray addresses(ShopState state, JsonObject customer) {
		String uuid = customer.get("customerUuid").getAsString();
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("addresses")) {
			if (uuid.equals(e.getAsJsonObject().get("customerUuid").getAsString())) {
				rows.add(e);
			}
		}
		return rows;
	}

	private static void copyFields(Map<String, String> params, JsonObject address) {
		for (String field : FIELDS) {
			address.addProperty(field, params.getOrDefault(field, ""));
		}
	}

	private static String newUuid(ShopState state) {
		int n = state.array("addresses").size() + 1;
		while (ShopState.find(state.array("addresses"), "uuid", String.format("a%02d", n)) != null) {
			n++;
		}
		return String.format("a%02d", n);
	}

	private static boolean blank(Map<String, String> params, String key) {
		return params.getOrDefault(key, "").trim().isEmpty();
	}

}
