/*
 * Merges one page of claimable coupons into CouponFragment. Both outcomes stop the refresh spinner
 * and reset the footer to NORMAL.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.HomeCouponModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class CouponHomeDataCallback extends ApiCallback {
	final CouponFragment fragment;
	final String keyword;

	CouponHomeDataCallback(CouponFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public final void onFailure() {
		fragment.swipeLayout.setRefreshing(false);
		RecyclerViewHelper.setFooterViewState(fragment.recyclerView, LoadState.NORMAL);
	}

	@Override
	public final void onSuccess(BaseEntity arg0) {
		HomeCouponModel home = (HomeCouponModel) arg0;
		fragment.swipeLayout.setRefreshing(false);
		// Only error code 0 changes the data; any other result leaves the list, pageCount and
		// lastTime as they were.
		if (home != null && home.getError() == 0) {
			fragment.pageCount = home.getDatas().size();
			if (fragment.pageCount > 0) {
				// With 10 entries, the 10th entry's time becomes the cursor. An empty page keeps
				// the old cursor but sets pageCount to 0, which ends paging.
				fragment.lastTime = ((CouponData) home.getDatas().get(fragment.pageCount - 1)).getTime();
			}
			// A null keyword means a first page or a refresh, so the old entries are dropped
			// first; a page fetched with a cursor is appended.
			if (keyword == null) {
				fragment.coupons.clear();
			}
			fragment.coupons.addAll(home.getDatas());
			fragment.wrapperAdapter.notifyDataSetChanged();
		}
		RecyclerViewHelper.setFooterViewState(fragment.recyclerView, LoadState.NORMAL);
	}
}
