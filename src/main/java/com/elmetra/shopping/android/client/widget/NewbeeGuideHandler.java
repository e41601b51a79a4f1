/*
 * Handler that shows the guide popup centered over its own content view when message 0 arrives and
 * shouldShow is still true. Other message codes are ignored.
 */
package com.elmetra.shopping.android.client.widget;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

final class NewbeeGuideHandler extends Handler {
    final NewbeeGuidePopup popup;

    NewbeeGuideHandler(NewbeeGuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            default:
                break;
            case 0:
                if (popup.shouldShow)
                    try {
                        // Exceptions from showing are printed and swallowed, so a failed show does
                        // not crash the handler.
                        popup.showAtLocation(popup.contentView, Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
        }
    }
}
