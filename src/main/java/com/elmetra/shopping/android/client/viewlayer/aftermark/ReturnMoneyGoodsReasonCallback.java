/*
 * Receives the order-reason data for ReturnMoneyGoodsActivity and hands it to applyOrderReason,
 * closing the loading dialog on both failure and success.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.orderreason.OrderReasonModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class ReturnMoneyGoodsReasonCallback extends ApiCallback {
    final ReturnMoneyGoodsActivity activity;

    ReturnMoneyGoodsReasonCallback(ReturnMoneyGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        // The raw ApiCallback hands over a BaseEntity, so this cast assumes the request was made
        // for an OrderReasonModel; a null entity passes the cast and is skipped below.
        OrderReasonModel model = (OrderReasonModel) entity;
        LoadingDialogUtils.dismissLoading();
        if (model != null) {
            this.activity.applyOrderReason(model);
        }
    }
}
