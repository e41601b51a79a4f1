/*
 * Shows the number of items in the cart on MainActivity's badge from the count API response. A
 * positive count is shown as text, and zero or less hides the badge.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.CartCountModel;

final class CartCountCallback extends ApiCallback {
    final MainActivity activity;

    CartCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        CartCountModel cartCountModel = (CartCountModel) entity;
        // A null model, result or data leaves the badge in whatever state it already had.
        if (cartCountModel != null && cartCountModel.getAPIResult() != null && cartCountModel.getAPIResult().getData() != null) {
            int cartCount = cartCountModel.getAPIResult().getData().getCount();
            if (cartCount > 0) {
                this.activity.badgeView.setText(String.valueOf(cartCount));
                this.activity.badgeView.show();
                return;
            }
            this.activity.badgeView.hide();
        }
    }

    /**
     * A failed request also leaves the badge unchanged.
     */
    @Override
    public final void onFailure() {
    }
}
