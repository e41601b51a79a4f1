/*
 * Middle link of the cart response: getData returns the TrolleyCarts held in data.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

/**
 * 购物车列表的 APIResult
 */
public class TrolleyResult {

	private TrolleyCarts data;

	public TrolleyCarts getData() {
		return data;
	}
}
