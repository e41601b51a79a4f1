/*
 * Reacts to the WeChat result broadcast by reading an int "data" extra and choosing a toast and
 * the next screen; the payment activity is finished in every case.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.orderlist.OrderListActivity;

/**
 * @ClassName: PayResultReceiver
 * @Description: 微信支付结果回调
 */
final class PayResultReceiver extends BroadcastReceiver {
    private final PayChannelActivity activity;

    PayResultReceiver(PayChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        // A missing extra defaults to 100, which falls into the default branch.
        int result = intent.getIntExtra("data", 100);
        Intent intent2 = new Intent(activity, OrderListActivity.class);
        switch (result) {
            // The -2 case and the default case behave alike: they show a toast, open the order
            // list unless isFromOrder is set, and then finish.
            case -2:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                if(!activity.isFromOrder){
                    activity.startActivity(intent2);
                }

                activity.finish();
                break;
            // A result of 0 goes to MainActivity with CLEAR_TOP instead of the order list.
            case 0:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                Intent intent3 = new Intent(activity, MainActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent3);
                activity.finish();

                break;

            default:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                if(!activity.isFromOrder){
                    activity.startActivity(intent2);
                }
                activity.finish();
                break;
        }

    }
}
