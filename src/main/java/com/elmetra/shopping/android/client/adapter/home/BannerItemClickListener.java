/*
 * Per-page click handler. It keeps its banner position and looks up the adapter's listener only at
 * click time, so a listener set after the page was built is still used.
 */
package com.elmetra.shopping.android.client.adapter.home;

import android.view.View;

/**
 * 轮播图单页的点击，交给 BannerAdapter 的监听；没有设置监听时不处理。
 */
final class BannerItemClickListener implements View.OnClickListener {
	final BannerAdapter adapter;
	final int position;

	BannerItemClickListener(BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onContentClick(position);
		}
	}
}
