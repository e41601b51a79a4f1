/*
 * Finishes a favourite add or remove started by ProductFragment.toggleFavorite. added records
 * which one was requested, so on error code 0 the fragment's flag and button text switch to that
 * state. Every outcome dismisses the loading dialog. A failed request, or an error with an empty
 * message, shows nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.text.TextUtils;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * On success the product's favourite button follows the request; otherwise the server's message
 * is shown.
 */
final class ProductFavoriteCallback extends ApiCallback {

    final ProductFragment fragment;
    final boolean added;

    ProductFavoriteCallback(ProductFragment productFragment, boolean add) {
        super();
        fragment = productFragment;
        added = add;
    }

    @Override
    public final void onFailure() {
        // The favourite state is left unchanged, so the next tap sends the same request again.
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        LoadingDialogUtils.dismissLoading();
        if (entity.getError() == 0) {
            fragment.showFavorite(added);
        } else if (!TextUtils.isEmpty(entity.getMessage())) {
            fragment.showToast(entity.getMessage());
        }
    }
}
