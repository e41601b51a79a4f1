/*
 * Opens OrderNoticeActivity when the money screen's message icon is tapped, starting it from the
 * stored MoneyActivity with no extras.
 */
package com.elmetra.shopping.android.client.viewlayer.money;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.notice.OrderNoticeActivity;

final class OpenOrderNoticeListener implements View.OnClickListener {
    final MoneyActivity activity;

    OpenOrderNoticeListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, OrderNoticeActivity.class);
        activity.startActivity(intent);
    }
}
