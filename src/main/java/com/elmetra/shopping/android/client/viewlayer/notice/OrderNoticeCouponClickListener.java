/*
 * Opens the coupon notice screen from OrderNoticeActivity and hides the coupon tag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.coupon.CouponNoticeActivity;

final class OrderNoticeCouponClickListener implements View.OnClickListener {
    final OrderNoticeActivity activity;

    OrderNoticeCouponClickListener(OrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CouponNoticeActivity.class);
        activity.startActivity(intent);
        // The tag is hidden right after the screen is started, whether or not the coupon notices
        // hold anything new to read.
        activity.couponTag.setVisibility(View.GONE);
    }
}
