/*
 * Appends a later page of store products to the list set by StoreProductListCallback and refreshes
 * the grid. It updates the counters that StoreDetailsScrollListener checks. Every outcome returns
 * the footer to NORMAL, which clears the in-flight mark the scroll listener relies on.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreDetailsModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * Appends the next page of the store's products to the list already shown.
 */
final class StoreProductLoadMoreCallback extends ApiCallback {
    final StoreDetailsActivity activity;

    StoreProductLoadMoreCallback(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        // currentPage is unchanged on failure, so the next scroll to the end asks for the same
        // page again.
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        StoreDetailsModel model = (StoreDetailsModel) entity;
        // A response with any missing part is handled like a failure: the counters stay as they
        // were and only the footer is reset.
        if (model == null || model.getData() == null || model.getData().getProducts() == null
                || model.getPage() == null) {
            RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
            return;
        }
        // Appends to the same list that StoreProductClickListener indexes, so positions in the
        // grid keep matching entries in products.
        activity.products.addAll(model.getData().getProducts());
        activity.wrapperAdapter.notifyDataSetChanged();
        // Counted from the list after appending: 20 already shown plus 20 received gives 40.
        // totalCount and currentPage come from the page info, so the next request asks for nowPage
        // + 1.
        activity.loadedCount = activity.products.size();
        activity.totalCount = model.getPage().getTotalNum();
        activity.currentPage = model.getPage().getNowPage();
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }
}
