/*
 * Handles a tap on the quick-pay option by showing only a short toast; no payment request is built
 * or sent for this channel.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.view.View;
import android.widget.Toast;

/**
 * @ClassName: KjPayClickListener
 * @Description: 快捷支付点击事件
 */
final class KjPayClickListener implements View.OnClickListener {
    private final PayChannelActivity activity;

    KjPayClickListener(PayChannelActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
    }

}
