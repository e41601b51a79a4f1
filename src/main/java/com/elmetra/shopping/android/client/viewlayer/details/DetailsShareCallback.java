/*
 * Receives share results from ShareManager for the details screen. Only type 1 triggers
 * loadProduct, which sends ShoppingApi.shareOk; every other type is ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.elmetra.shopping.android.client.utils.ShareCallback;

final class DetailsShareCallback implements ShareCallback {

    final GoodDetailsActivity activity;

    DetailsShareCallback(GoodDetailsActivity goodDetailsActivity) {
        activity = goodDetailsActivity;
    }

    @Override
    public final void onShareResult(int type) {
        if (type == 1) {
            activity.loadProduct();
        }

    }
}
