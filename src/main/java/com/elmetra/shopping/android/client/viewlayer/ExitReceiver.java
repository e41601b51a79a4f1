/*
 * Finishes the BaseActivity it was built with when a broadcast with the exit action arrives;
 * BaseActivity registers one per instance in onCreate and unregisters it in onDestroy.
 */
package com.elmetra.shopping.android.client.viewlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmetra.shopping.android.client.config.ExitIntentConstants;

final class ExitReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    ExitReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ExitIntentConstants.exitAction)) {
            //  接收到广播后的操作
            activity.finish();
        }
    }

}
