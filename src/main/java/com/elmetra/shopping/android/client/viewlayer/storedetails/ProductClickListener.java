/*
 * Opens GoodDetailsActivity for the product tapped in StoreCategoryActivity, passing that
 * product's uuid as the "uuid" extra.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class ProductClickListener implements GoodsClickListener {
    final StoreCategoryActivity activity;

    ProductClickListener(StoreCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        // position indexes activity.products, the same list handed to GoodsAdapter in
        // setupRecyclerView and extended in place by load-more, so grid rows and list entries line
        // up.
        intent.putExtra("uuid", activity.products.get(position).getProductUuid());
        activity.startActivity(intent);
    }
}
