/*
 * Acts on messages posted to this handler, choosing the action by the command code in arg2 and the
 * success flag in arg1. A register result with arg1 0 passes the stored login id to b.a. A
 * clicked-notification code opens OrderNoticeActivity in a new task. Other codes do nothing.
 */
package com.elmetra.shopping.android.client.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.b;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.notice.OrderNoticeActivity;

public final class PushMessageHandler extends Handler {

    private Context context;

    public PushMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        switch (message.arg2) {
            /** 注册*/
            case 0:
                if (message.arg1 == 0) {
                    // Only a non-empty stored login id is passed on; with no id saved, a
                    // successful register result has no effect.
                    String id = PrefsUtils.getLoginInfo(context);
                    if (!TextUtils.isEmpty(id)) {
                        b.a(context, id);
                    }
                }
                break;
            case 1:
                if (message.arg1 == 0) {

                }
                break;
            case 5:
                Intent intent = new Intent(context, OrderNoticeActivity.class);
                // Needed because context may not be an activity, and starting an activity from a
                // non-activity context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
