/*
 * Forwards taps to ProductFragment.toggleFavorite, which picks add or remove from its favorite
 * flag and ignores taps until the product is loaded.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.view.View;

/**
 * 收藏按键：收藏或取消收藏商品。
 */
final class ProductFavoriteClickListener implements View.OnClickListener {

    final ProductFragment fragment;

    ProductFavoriteClickListener(ProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleFavorite();
    }
}
