/*
 * Runs the blocking Alipay SDK payment on a worker thread. It then hands the raw result string to
 * the activity's handler as a message with what 1, which the handler parses on the main thread.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * @ClassName: AliPayRunnable
 * @Description: 支付宝支付线程
 */
final class AliPayRunnable implements Runnable {
    private final String payInfo;
    private final PayChannelActivity activity;

    AliPayRunnable(PayChannelActivity activity,String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }
    @Override
    public void run() {

        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
