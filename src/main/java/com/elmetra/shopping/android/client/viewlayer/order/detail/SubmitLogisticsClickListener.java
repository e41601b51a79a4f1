/*
 * On each click, reads both text fields of EditLogisticsActivity and calls submitLogistics with
 * the courier number and company only when both hold text.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.text.TextUtils;
import android.view.View;

/**
 * Submits the courier number and company; an empty field shows a toast and sends nothing.
 */
final class SubmitLogisticsClickListener implements View.OnClickListener {

    final EditLogisticsActivity activity;

    SubmitLogisticsClickListener(EditLogisticsActivity editLogisticsActivity) {
        activity = editLogisticsActivity;
    }

    @Override
    public final void onClick(View v) {
        String number = activity.numberInput.getText().toString();
        String logistics = activity.logisticsInput.getText().toString();
        // TextUtils.isEmpty treats null and "" alike, but the text is not trimmed, so a field
        // holding only spaces passes this check and is submitted.
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(logistics)) {
            activity.submitLogistics(number, logistics);
        } else {
            activity.showToast("信息不能为空");
        }
    }
}
