/*
 * Turns the Alipay SDK result into navigation on the main thread. It handles only messages with
 * what 1, parses their string with PayResultParser and uses the status code to choose the toast
 * and the next screen. Every handled message finishes the payment activity.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmetra.shopping.android.client.utils.alipay.PayResultParser;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.orderlist.OrderListActivity;

final class PayResultHandler extends Handler {
    private final PayChannelActivity activity;

    PayResultHandler(PayChannelActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResultParser payResult = new PayResultParser((String) msg.obj);
                String resultInfo = payResult.getResultStatus();
                String resultStatus = resultInfo;
                // Status 9000 goes to MainActivity with CLEAR_TOP, which removes the activities
                // above an existing MainActivity in the task.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }else{
                    // Status 8000 gets its own toast. Both it and every other non-9000 status then
                    // open the order list, unless the screen was opened from an order.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    }
                    if(!activity.isFromOrder){
                        Intent intent = new Intent(activity, OrderListActivity.class);
                        activity.startActivity(intent);
                    }
                }
                activity.finish();
                break;
            // Other message codes are ignored and leave the activity open.
            default:
                break;
        }
    }
}
