/*
 * Handles the order-detail response. After the loading dialog is dismissed, a model with data
 * replaces activity.orderDetail and the static showOrderDetail fills the screen. A missing model
 * or data, or a failed request, leaves the previous detail in place.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * Keeps the fetched order on the activity and fills the screen from it.
 */
final class OrderDetailCallback extends ApiCallback {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity orderDetailActivity) {
        super();
        activity = orderDetailActivity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        OrderDetailModel model = (OrderDetailModel) entity;
        LoadingDialogUtils.dismissLoading();
        if (model != null && model.getData() != null) {
            // Stored on the activity because the item listeners, OrderGoodsItemClickListener and
            // OrderGoodsLeftButtonListener, read activity.orderDetail when tapped.
            activity.orderDetail = model;
            OrderDetailActivity.showOrderDetail(activity);
        }
    }
}
