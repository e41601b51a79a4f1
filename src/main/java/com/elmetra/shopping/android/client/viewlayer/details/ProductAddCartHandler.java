package com.elmetra.shopping.android.client.viewlayer.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * Adds the product with the spec chosen in SpecPopup to the cart. The skuNo goes as attrIds.
 */
final class ProductAddCartHandler extends Handler {

    final ProductFragment fragment;

    ProductAddCartHandler(ProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        LoadingDialogUtils.showLoading(fragment.getActivity());
        ShoppingApi.addToCart(fragment.uuid, data.getString("skuNo"), String.valueOf(data.getInt("number")),
                data.getString("stockUuid"), new ProductAddCartCallback(fragment));
    }
}
