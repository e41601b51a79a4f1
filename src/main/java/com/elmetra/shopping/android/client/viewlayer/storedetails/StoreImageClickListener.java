/*
 * Opens StoreInfoActivity and passes the activity's whole StoreDetails object as the
 * "storeDetails" extra.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Intent;
import android.view.View;

/**
 * The store icon in the header opens the store information page.
 */
final class StoreImageClickListener implements View.OnClickListener {
    final StoreDetailsActivity activity;

    StoreImageClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, StoreInfoActivity.class);
        // storeDetails is filled by StoreProductListCallback, so a tap before that response sends
        // whatever the field held then.
        intent.putExtra("storeDetails", activity.storeDetails);
        activity.startActivity(intent);
    }
}
