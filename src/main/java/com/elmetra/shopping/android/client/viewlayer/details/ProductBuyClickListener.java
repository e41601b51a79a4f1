package com.elmetra.shopping.android.client.viewlayer.details;

import android.view.View;

/**
 * 立即购买：先选规格和数量，结果交给 ProductBuyHandler。
 */
final class ProductBuyClickListener implements View.OnClickListener {

    final ProductFragment fragment;

    ProductBuyClickListener(ProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openSpecPopup(new ProductBuyHandler(fragment));
    }
}
