/*
 * Drives paging and pull-to-refresh for one coupon tab. A pull is allowed only at scroll state 0,
 * and reaching the end asks for the page after lastTime.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.util.Log;
import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class CouponListScrollListener extends EndlessScrollListener {
	final CouponListFragment fragment;

	CouponListScrollListener(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(int scrollState) {
		super.onScrollStateChanged(scrollState);
		Log.e("TAG", "onUpTop  visibleItemCount: " + scrollState);
		if (scrollState == 0) {
			fragment.swipeLayout.setRefreshEnabled(true);
		} else {
			fragment.swipeLayout.setRefreshEnabled(false);
		}
	}

	@Override
	public final void onLoadNextPage(View currentPage) {
		super.onLoadNextPage(currentPage);
		// A footer in LOADING means a request is already out, so no second one is sent.
		if (RecyclerViewHelper.getFooterViewState(fragment.recyclerView) != LoadState.LOADING) {
			// a full page of 10 means more entries may follow
			if (fragment.pageCount == 10) {
				RecyclerViewHelper.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 10, LoadState.LOADING);
				// Passes refresh false, where a pull passes true.
				fragment.loadCoupons(fragment.lastTime, false);
			} else {
				// A short page ends paging with THE_END.
				RecyclerViewHelper.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 10, LoadState.THE_END);
			}
		}
	}
}
