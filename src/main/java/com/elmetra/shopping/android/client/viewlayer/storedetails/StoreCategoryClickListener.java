/*
 * Opens StoreCategoryPopup centred over the content view, built from the activity's categories and
 * storeUuid.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.Gravity;
import android.view.View;

import com.elmetra.shopping.android.client.widget.StoreCategoryPopup;

/**
 * Opens the full-screen list of the store's categories.
 */
final class StoreCategoryClickListener implements View.OnClickListener {
    final StoreDetailsActivity activity;

    StoreCategoryClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reads categories at click time; this listener is attached only after
        // StoreCategoriesCallback has stored a non-empty list.
        new StoreCategoryPopup(activity, activity.categories, activity.storeUuid)
                .showAtLocation(activity.getContentView(), Gravity.CENTER, 0, 0);
    }
}
