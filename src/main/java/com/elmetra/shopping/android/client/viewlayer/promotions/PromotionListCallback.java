/*
 * Hands the promotion list from a successful reply to PromotionActivity.showPromotions, which
 * fills the list view; a failure leaves the activity as it was.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.PromotionModel;

final class PromotionListCallback extends ApiCallback {
    final PromotionActivity activity;

    PromotionListCallback(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseEntity result) {
        PromotionModel model = (PromotionModel) result;
        this.activity.showPromotions(model.getDatas());
    }

    @Override
    public final void onFailure() {
    }
}
