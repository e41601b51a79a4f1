/*
 * Cart payload: the store list cartStore plus the raw item JSON in carts, both read-only.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

import java.util.List;

/**
 * 购物车的店铺列表和商品
 */
public class TrolleyCarts {

	private List<StoreCart> cartStore;
	private ShoppingCart carts;

	public List<StoreCart> getCartStore() {
		return cartStore;
	}

	public ShoppingCart getCarts() {
		return carts;
	}
}
