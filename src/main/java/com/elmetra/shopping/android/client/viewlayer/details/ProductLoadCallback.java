/*
 * Connects the product request to ProductFragment. onSuccess casts the entity to GoodsModel and
 * passes it to the fragment's showProduct. onFailure does nothing, so a failed request leaves the
 * screen unchanged.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.GoodsModel;

/**
 * Receives the product of ProductFragment; only error 0 with product data is shown.
 */
final class ProductLoadCallback extends ApiCallback {

    final ProductFragment fragment;

    ProductLoadCallback(ProductFragment productFragment) {
        super();
        fragment = productFragment;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        GoodsModel model = (GoodsModel) entity;
        // The rootView check keeps showProduct from running while the fragment has no root view;
        // such a response is simply dropped.
        if (model.getError() == 0 && model.getM() != null && fragment.rootView != null) {
            fragment.showProduct(model);
        }
    }
}
