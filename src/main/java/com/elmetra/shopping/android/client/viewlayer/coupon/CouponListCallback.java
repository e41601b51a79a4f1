/*
 * Applies the result of a coupon list request to a CouponListFragment by writing straight into its
 * fields. On success and on failure alike, it stops the refresh spinner and returns the list
 * footer to NORMAL. The reset flag chooses whether the response replaces the current coupons or is
 * appended to them.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class CouponListCallback extends ApiCallback {
    final CouponListFragment owner;
    /**
     * When true, this response is a reload, so the old coupons are cleared before the new ones are
     * added.
     */
    final boolean reset;

    CouponListCallback(CouponListFragment couponListFragment, boolean z) {
        super();
        owner = couponListFragment;
        reset = z;
    }

    @Override
    public final void onFailure() {
        owner.swipeLayout.setRefreshing(false);
        if (reset) {
            owner.recyclerView.updateEmptyView();
        }
        RecyclerViewHelper.setFooterViewState(owner.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        CouponModel couponModel = (CouponModel) entity;
        CouponListFragment couponListFragment = owner;
        // pageCount is the size of this page only, and lastTime takes the time of its last entry:
        // a page of 10 items reads index 9. An empty page leaves lastTime unchanged.
        couponListFragment.pageCount = couponModel.getDatas().size();
        if (owner.pageCount > 0) {
            owner.lastTime = ((CouponData) couponModel.getDatas().get(owner.pageCount - 1)).getTime();
        }
        if (reset) {
            // Clearing before addAll keeps a reload from duplicating entries; the empty view is
            // updated before the new items arrive.
            owner.coupons.clear();
            owner.recyclerView.updateEmptyView();
        }
        owner.coupons.addAll(couponModel.getDatas());
        owner.wrapperAdapter.notifyDataSetChanged();
        owner.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(owner.recyclerView, LoadState.NORMAL);
    }
}
