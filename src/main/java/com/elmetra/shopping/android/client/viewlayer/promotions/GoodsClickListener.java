/*
 * Opens the detail screen for a tapped grid item: the click position indexes the activity's
 * goodsList, and that entry's product UUID is passed to GoodDetailsActivity under the "uuid"
 * extra.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import android.content.Intent;

import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class GoodsClickListener implements com.elmetra.shopping.android.client.adapter.store.GoodsClickListener {
    final ProListDataActivity activity;

    GoodsClickListener(ProListDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        intent.putExtra("uuid", activity.goodsList.get(position).getProductUuid());
        activity.startActivity(intent);
    }
}
