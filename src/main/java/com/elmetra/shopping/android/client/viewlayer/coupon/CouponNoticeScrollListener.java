/*
 * Pages coupon notices when the list reaches its end, sending lastMessageId as the offset as long
 * as the last page held exactly 10 entries.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class CouponNoticeScrollListener extends EndlessScrollListener {
	final CouponNoticeActivity activity;

	CouponNoticeScrollListener(CouponNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadNextPage(View currentPage) {
		super.onLoadNextPage(currentPage);
		// A footer in LOADING means a request is still out; no second request is sent until the
		// callback sets the footer back to NORMAL.
		if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING) {
			// a full page of 10 means more entries may follow
			if (activity.lastCount == 10) {
				RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.LOADING);
				activity.loadCouponNotices(activity.lastMessageId, false);
			} else {
				// A page of fewer than 10, such as 4, shows the end footer instead.
				RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.THE_END);
			}
		}
	}
}
