package com.elmetra.shopping.android.client.viewlayer.details;

import android.view.View;

/**
 * 加入购物车：先选规格和数量，结果交给 ProductAddCartHandler。
 */
final class ProductAddCartClickListener implements View.OnClickListener {

    final ProductFragment fragment;

    ProductAddCartClickListener(ProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openSpecPopup(new ProductAddCartHandler(fragment));
    }
}
