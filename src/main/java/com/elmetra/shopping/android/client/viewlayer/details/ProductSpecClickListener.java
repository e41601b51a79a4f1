/*
 * Each click opens ProductFragment's spec popup with the Handler given at construction. Two
 * instances built with different handlers therefore route the result of the same popup to
 * different places.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.os.Handler;
import android.view.View;

/**
 * 加入购物车和立即购买：先选规格和数量，结果交给各自的 Handler。
 */
final class ProductSpecClickListener implements View.OnClickListener {

    final ProductFragment fragment;
    final Handler handler;

    ProductSpecClickListener(ProductFragment productFragment, Handler specHandler) {
        fragment = productFragment;
        handler = specHandler;
    }

    @Override
    public final void onClick(View v) {
        fragment.openSpecPopup(handler);
    }
}
