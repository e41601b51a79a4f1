/*
 * Fills the object returned by ShareManager.getInstance with the store's name, icon and page link,
 * then opens SharePopup at the bottom of the content view. The fields are set before the popup
 * opens, so the popup sees them.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.Gravity;
import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.widget.SharePopup;

/**
 * Shares the store page: its name as the title and its icon as the image, through the share sheet.
 */
final class ShareClickListener implements View.OnClickListener {
    final StoreDetailsActivity activity;

    ShareClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShareManager.getInstance(activity).setTitle(activity.storeName);
        // Every field is set on each click, including an empty summary, so nothing from an earlier
        // setting is left in place.
        ShareManager.getInstance(activity).setSummary("");
        ShareManager.getInstance(activity).setImageUrl(activity.storeIconUrl);
        ShareManager.getInstance(activity).setShareUrl(
                UrlBuilder.buildUrl("share/store?storeUuid=" + activity.storeUuid + "&", activity));
        new SharePopup(activity, activity).showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
    }
}
