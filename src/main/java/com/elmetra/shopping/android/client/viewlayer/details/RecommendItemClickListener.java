/*
 * Turns a tapped grid position into a product screen. The position indexes activity.goodsList, and
 * that item's product uuid goes into the "uuid" extra of an Intent for GoodDetailsActivity.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;

/**
 * Opens the product screen for the tapped goods of RecommendListActivity.
 */
final class RecommendItemClickListener implements GoodsClickListener {

    final RecommendListActivity activity;

    RecommendItemClickListener(RecommendListActivity recommendListActivity) {
        activity = recommendListActivity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        // RecommendListCallback only appends to goodsList, so a position keeps pointing at the
        // same item after more pages load.
        intent.putExtra("uuid", activity.goodsList.get(position).getProductUuid());
        activity.startActivity(intent);
    }
}
