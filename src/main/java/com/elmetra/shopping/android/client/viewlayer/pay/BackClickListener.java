/*
 * Closes the payment-channel screen when the title bar's back image is tapped, without starting
 * any payment or result screen.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.view.View;

/**
 * @ClassName: BackClickListener
 * @Description: 返回按钮事件
 */
final class BackClickListener implements View.OnClickListener {
    private final PayChannelActivity activity;

    BackClickListener(PayChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
