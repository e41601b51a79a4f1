/*
 * List footer that rebuilds its content on every setState: old views are removed, then the loading
 * or end layout is inflated into it, and NORMAL leaves it empty. getState returns the last state
 * set, starting at NORMAL.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elmetra.piaochonghui.android.client.R;

/**
 * 列表尾部：LOADING 显示加载中，THE_END 显示没有更多，NORMAL 不显示内容
 */
final class LoadingFooter extends FrameLayout {

	private LoadState state = LoadState.NORMAL;

	LoadingFooter(Context context) {
		super(context);
	}

	LoadState getState() {
		return state;
	}

	void setState(LoadState state) {
		this.state = state;
		// Without this, each call would stack another layout; setting the same state again also
		// re-inflates it.
		removeAllViews();
		if (state == LoadState.LOADING) {
			LayoutInflater.from(getContext()).inflate(R.layout.sample_common_list_footer_loading, this);
		} else if (state == LoadState.THE_END) {
			LayoutInflater.from(getContext()).inflate(R.layout.sample_common_list_footer_end, this);
		}
	}
}
