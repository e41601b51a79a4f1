/*
 * Opens GoodDetailsActivity for the product tapped on the store front and passes that product's
 * uuid.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

/**
 * Opens product details from the store front and passes the product uuid under "uuid".
 */
final class StoreProductClickListener implements GoodsClickListener {
    final StoreDetailsActivity activity;

    StoreProductClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        // position must index activity.products, the list StoreProductListCallback sets and
        // StoreProductLoadMoreCallback appends to; an out-of-range value throws.
        intent.putExtra("uuid", activity.products.get(position).getProductUuid());
        activity.startActivity(intent);
    }
}
