package com.elmetra.shopping.android.client.receiver;

import android.content.Context;
import android.os.Message;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.elmetra.shopping.android.client.MyApplication;

/**
 * Forwards push SDK callbacks to the handler from MyApplication.getPushHandler(). arg2 carries
 * one of the COMMAND_ codes, and arg1 is 0 only when c() returns 0L.
 */
public class MiMessageReceiver extends PushMessageReceiver {

    /**
     * PushMessageHandler.handleMessage switches on the bare numbers 0, 1 and 5, so these values
     * must stay in step with its case labels.
     */
    public static final int COMMAND_REGISTER = 0;
    public static final int COMMAND_SET_ALIAS = 1;
    public static final int COMMAND_UNSET_ALIAS = 2;
    public static final int COMMAND_MessageArrived = 3;
    public static final int COMMAND_ThroughMessage = 4;
    public static final int COMMAND_MessageClicked = 5;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        super.onCommandResult(context, commandMessage);

        String command = commandMessage.a();

        Message msg = Message.obtain();
        if ("set-alias".equals(command)) {
            msg.arg2 = COMMAND_SET_ALIAS;
            if (commandMessage.c() == 0L) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
        } else if ("unset-alias".equals(command)) {
            msg.arg2 = COMMAND_UNSET_ALIAS;
            if (commandMessage.c() == 0L) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
        } else {
            // Commands other than the two alias ones leave arg2 at 0 from Message.obtain(), which
            // equals COMMAND_REGISTER. Setting arg1 to 1 keeps PushMessageHandler's register branch
            // from acting on them.
            msg.arg1 = 1;
        }

        MyApplication.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage m) {
        super.onNotificationMessageArrived(context, m);
        Message msg = Message.obtain();
        // obj carries m.d() as is. PushMessageHandler has no case for COMMAND_MessageArrived, so
        // the message is ignored there.
        msg.obj = m.d();
        msg.arg2 = COMMAND_MessageArrived;
        MyApplication.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage m) {
        super.onNotificationMessageClicked(context, m);
        Message msg = Message.obtain();
        msg.arg2 = COMMAND_MessageClicked;
        MyApplication.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage m) {
        super.onReceivePassThroughMessage(context, m);
        Message msg = Message.obtain();
        msg.obj = m.d();
        msg.arg2 = COMMAND_ThroughMessage;
        MyApplication.getPushHandler().sendMessage(msg);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        super.onReceiveRegisterResult(context, commandMessage);

        String command = commandMessage.a();

        Message msg = Message.obtain();
        if ("register".equals(command)) {
            msg.arg2 = COMMAND_REGISTER;
            if (commandMessage.c() == 0L) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
        } else {
            // arg2 stays 0 here, so arg1 must be 1 or PushMessageHandler would treat this as a
            // register result with arg1 0.
            msg.arg1 = 1;
        }

        MyApplication.getPushHandler().sendMessage(msg);
    }

}
