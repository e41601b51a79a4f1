package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.View;

/**
 * The header's collect button: adds or removes the store from the favorites.
 */
final class CollectClickListener implements View.OnClickListener {
    final StoreDetailsActivity activity;

    CollectClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleCollect();
    }
}
