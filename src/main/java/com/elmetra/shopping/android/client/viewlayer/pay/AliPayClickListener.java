/*
 * Forwards a tap on the Alipay option to the payment activity, which builds and signs the order
 * string and then starts the SDK call off the main thread.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.view.View;

/**
 * @ClassName: AliPayClickListener
 * @Description: 支付宝点击事件
 */
final class AliPayClickListener implements View.OnClickListener {
    private final PayChannelActivity activity;

    AliPayClickListener(PayChannelActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.payWithAlipay();
    }

}
