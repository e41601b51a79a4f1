/*
 * Fills OrderNoticeActivity's notice screen from one NoticeModel. Each section of the model goes
 * to the activity's matching bind method, and nullLayout is shown when every bind returns true. A
 * failed request or a null model falls back to hiding all seven section layouts and showing
 * nullLayout.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.NoticeModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class OrderNoticeDataCallback extends ApiCallback {

    final OrderNoticeActivity activity;

    OrderNoticeDataCallback(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // Hides every section and shows nullLayout, the same layout state that a null model
        // produces in onSuccess.
        LoadingDialogUtils.dismissLoading();
        activity.couponLayout.setVisibility(View.GONE);
        activity.orderLayout.setVisibility(View.GONE);
        activity.afterLayout.setVisibility(View.GONE);
        activity.platformLayout.setVisibility(View.GONE);
        activity.activeLayout.setVisibility(View.GONE);
        activity.nullLayout.setVisibility(View.VISIBLE);
        activity.publishLayout.setVisibility(View.GONE);
        activity.chatLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(BaseEntity respData) {
        NoticeModel model = (NoticeModel) respData;
        LoadingDialogUtils.dismissLoading();
        if (model != null) {
            // All six binds run before the check, so every section is updated even when an earlier
            // one returns true.
            boolean order = activity.bindOrder(model.getOrder());
            boolean coupon = activity.bindCoupon(model.getCoupon());
            boolean after = activity.bindAfter(model.getAftersale());
            boolean notice = activity.bindNotice(model.getNotice());
            boolean active = activity.bindActive(model.getActive());
            boolean chat = activity.bindChat(model.getService());
            // nullLayout is shown only when all six results are true; five true and one false
            // leave it unchanged.
            if (order && coupon && active && after && notice && chat) {
                activity.nullLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.couponLayout.setVisibility(View.GONE);
            activity.orderLayout.setVisibility(View.GONE);
            activity.afterLayout.setVisibility(View.GONE);
            activity.platformLayout.setVisibility(View.GONE);
            activity.activeLayout.setVisibility(View.GONE);
            activity.nullLayout.setVisibility(View.VISIBLE);
            activity.publishLayout.setVisibility(View.GONE);
            activity.chatLayout.setVisibility(View.GONE);
        }
    }
}
