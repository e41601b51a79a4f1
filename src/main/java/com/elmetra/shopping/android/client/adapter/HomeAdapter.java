/*
 * Non-instantiable container for the home-page banner click callback interface.
 */
package com.elmetra.shopping.android.client.adapter;

/**
 * 首页列表用到的回调。商品点击用 adapter.store.GoodsClickListener。
 */
public final class HomeAdapter {

	/** 首页轮播图点击，pos 为轮播图在列表中的下标 */
	public interface OnContentClickListener {
		void onContentClick(int pos);
	}

	private HomeAdapter() {
	}
}
