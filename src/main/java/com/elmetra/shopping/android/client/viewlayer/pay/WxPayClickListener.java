/*
 * Forwards a tap on the WeChat option to the activity, which checks that the app is installed and
 * then requests prepay data from the server.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.view.View;

/**
 * @ClassName: WxPayClickListener
 * @Description: 微信支付点击事件
 */
final class WxPayClickListener implements View.OnClickListener {
    private final PayChannelActivity activity;

    WxPayClickListener(PayChannelActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.payWithWeChat();
    }

}
