/*
 * Keeps the cart items as a raw Gson JsonObject, left for the caller to walk.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

import com.google.gson.JsonObject;

/**
 * 按店铺 uuid 分组的商品 JSON
 */
public class ShoppingCart {

	private JsonObject shoppingCart;

	public JsonObject getShoppingCart() {
		return shoppingCart;
	}
}
