/*
 * On click, checks for an installed QQ client. If found, it starts an ACTION_VIEW intent with a
 * mqqwpa chat URI built from activity.customerQq; otherwise a toast asks the user to install QQ.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elmetra.shopping.android.client.utils.PriceFormatter;

/**
 * 联系客服：用 QQ 打开与店铺客服 customerQq 的对话。
 */
final class CustomerServiceClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    CustomerServiceClickListener(OrderDetailActivity orderDetailActivity) {
        activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        // The check avoids starting an intent that no installed app would handle.
        if (PriceFormatter.isQqInstalled(activity)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + activity.customerQq));
            activity.startActivity(intent);
        } else {
            activity.showToast("请先安装QQ");
        }
    }
}
