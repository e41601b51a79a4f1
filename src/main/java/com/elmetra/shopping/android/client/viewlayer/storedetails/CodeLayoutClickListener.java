package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Intent;
import android.view.View;

/**
 * The licence row opens the captcha page, which passes the store uuid on to the licence page.
 */
final class CodeLayoutClickListener implements View.OnClickListener {
    final StoreInfoActivity activity;

    CodeLayoutClickListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, StoreCodeActivity.class);
        intent.putExtra("uuid", activity.storeDetails.getStoreUuid());
        activity.startActivity(intent);
    }
}
