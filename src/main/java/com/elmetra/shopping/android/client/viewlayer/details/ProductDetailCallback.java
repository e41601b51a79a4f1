/*
 * Receives the response to the shareOk request that GoodDetailsActivity.loadProduct sends; both
 * outcomes return at once without touching the activity.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

final class ProductDetailCallback extends ApiCallback<BaseEntity> {

    final GoodDetailsActivity activity;

    ProductDetailCallback(GoodDetailsActivity goodDetailsActivity) {
        super();
        activity = goodDetailsActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(BaseEntity entity) {

    }
}
