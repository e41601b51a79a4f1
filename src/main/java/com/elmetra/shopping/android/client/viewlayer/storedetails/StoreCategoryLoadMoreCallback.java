/*
 * Handles a later-page product response for StoreCategoryActivity by appending the new products to
 * the list the adapter already shows and updating the paging counters; it does not rebuild the
 * grid.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreCategoryListDataModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class StoreCategoryLoadMoreCallback extends ApiCallback {
    final StoreCategoryActivity activity;

    StoreCategoryLoadMoreCallback(StoreCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        // Putting the footer back to NORMAL clears the LOADING guard in
        // StoreCategoryScrollListener, so the next scroll to the end tries again.
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity model) {
        StoreCategoryListDataModel productList = (StoreCategoryListDataModel) model;
        if (productList == null ||
                productList.getDatas() == null ||
                productList.getPage() == null
                ) {
            return;
        }

        // Appending in place keeps the adapter's list reference valid, which is why a notify is
        // enough here.
        activity.products.addAll(productList.getDatas());
        activity.wrapperAdapter.notifyDataSetChanged();
        // For example, 20 items plus a 20-item page gives loadedCount 40, which is checked next
        // against totalCount.
        activity.loadedCount = activity.products.size();
        try {
            activity.totalCount = productList.getPage().getTotalNum();
            activity.currentPage = productList.getPage().getNowPage();
        } catch (Exception e) {
            activity.totalCount = 0;
            activity.currentPage = 1;
        }

        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }
}
