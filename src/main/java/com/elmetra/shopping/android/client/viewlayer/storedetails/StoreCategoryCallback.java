/*
 * Handles the page-1 product response for StoreCategoryActivity: it dismisses the loading dialog
 * in every case, and for a complete response replaces the product list and paging counters, then
 * rebuilds the grid.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreCategoryListDataModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class StoreCategoryCallback extends ApiCallback {
    final StoreCategoryActivity activity;

    StoreCategoryCallback(StoreCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity model) {
        StoreCategoryListDataModel productList = (StoreCategoryListDataModel) model;
        LoadingDialogUtils.dismissLoading();
        // An incomplete response leaves the earlier list, counters and grid untouched.
        if (productList == null ||
                productList.getDatas() == null ||
                productList.getPage() == null
                ) {
            return;
        }

        activity.products = productList.getDatas();
        activity.loadedCount = activity.products.size();
        try {
            activity.totalCount = productList.getPage().getTotalNum();
            activity.currentPage = productList.getPage().getNowPage();
        } catch (Exception e) {
            activity.totalCount = 0;
            activity.currentPage = 1;
        }

        activity.setupRecyclerView();
    }
}
