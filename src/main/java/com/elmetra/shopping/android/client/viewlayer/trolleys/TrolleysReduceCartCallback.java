/*
 * Inherits all of its behaviour from TrolleysAddCartCallback and takes the same fragment.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

/**
 * 购物车减一件的回调，处理同 TrolleysAddCartCallback。
 */
final class TrolleysReduceCartCallback extends TrolleysAddCartCallback {

	TrolleysReduceCartCallback(TrolleysFragment fragment) {
		super(fragment);
	}
}
