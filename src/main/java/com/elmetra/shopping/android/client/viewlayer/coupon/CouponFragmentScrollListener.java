/*
 * Drives paging and pull-to-refresh for CouponFragment. A pull is allowed only while the scroll
 * state is 0, and reaching the end of the list asks for the page after lastTime.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class CouponFragmentScrollListener extends EndlessScrollListener {
	final CouponFragment fragment;

	CouponFragmentScrollListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(int scrollState) {
		super.onScrollStateChanged(scrollState);
		if (scrollState == 0) {
			fragment.swipeLayout.setRefreshEnabled(true);
		} else {
			fragment.swipeLayout.setRefreshEnabled(false);
		}
	}

	@Override
	public final void onLoadNextPage(View currentPage) {
		super.onLoadNextPage(currentPage);
		// A footer already in LOADING means a request is still out, so no second request is sent;
		// the callback sets the footer back to NORMAL.
		if (RecyclerViewHelper.getFooterViewState(fragment.recyclerView) != LoadState.LOADING) {
			// a full page of 10 means more entries may follow
			if (fragment.pageCount == 10) {
				RecyclerViewHelper.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 10, LoadState.LOADING);
				fragment.loadCouponsPage(fragment.lastTime);
			} else {
				// Any other page size, such as 7 or 0, marks the list as ended.
				RecyclerViewHelper.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 10, LoadState.THE_END);
			}
		}
	}
}
