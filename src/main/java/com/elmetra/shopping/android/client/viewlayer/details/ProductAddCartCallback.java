/*
 * Completes an add-to-cart request started by ProductAddCartHandler. Both outcomes first dismiss
 * the loading dialog that handler showed, then show a toast. A response counts as added only when
 * its error code is 0; any other code, or a failed request, shows the same failure toast.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * Reports the add-to-cart result of the product screen; after an add the main screen refetches
 * its cart badge.
 */
final class ProductAddCartCallback extends ApiCallback {

    final ProductFragment fragment;

    ProductAddCartCallback(ProductFragment productFragment) {
        super();
        fragment = productFragment;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        fragment.showToast("加入购物车失败");
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        LoadingDialogUtils.dismissLoading();
        // Only this branch changes AppManager's state, so a failed add leaves the cart badge as it
        // is.
        if (entity.getError() == 0) {
            fragment.showToast("已加入购物车");
            AppManager.getInstance().setState(1);
        } else {
            fragment.showToast("加入购物车失败");
        }
    }
}
