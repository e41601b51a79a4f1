/*
 * Inherits all of its behaviour from TrolleysAddCartCallback and takes the same fragment.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

/**
 * 购物车删除的回调，处理同 TrolleysAddCartCallback。
 */
final class TrolleysDeleteCartCallback extends TrolleysAddCartCallback {

	TrolleysDeleteCartCallback(TrolleysFragment fragment) {
		super(fragment);
	}
}
