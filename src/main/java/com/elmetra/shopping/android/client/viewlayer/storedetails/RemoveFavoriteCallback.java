/*
 * Handles the remove-from-favorites response for StoreDetailsActivity. Both outcomes close the
 * loading dialog opened for the request. Only error code 0 changes the page: collectState becomes
 * 0 and the button returns to the uncollected look. AddFavoriteCallback mirrors this with 1.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.text.TextUtils;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * On success marks the store as not collected and updates the button; otherwise shows the
 * server's message.
 */
final class RemoveFavoriteCallback extends ApiCallback {
    final StoreDetailsActivity activity;

    RemoveFavoriteCallback(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request only closes the dialog, so the store stays marked as collected and no
     * message is shown.
     */
    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        LoadingDialogUtils.dismissLoading();
        // A non-zero error code with an empty message closes the dialog and leaves the button
        // unchanged.
        if (entity.getError() == 0) {
            activity.collectState = 0;
            activity.collectButton.setBackgroundResource(R.drawable.store_no_collect_bg);
            activity.collectButton.setText("收藏");
        } else if (!TextUtils.isEmpty(entity.getMessage())) {
            activity.showToast(entity.getMessage());
        }
    }
}
