/*
 * Dismisses PublishMessageActivity's popup on any touch.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.MotionEvent;
import android.view.View;

final class PublishMessagePopupTouchListener implements View.OnTouchListener {

    final PublishMessageActivity activity;

    PublishMessagePopupTouchListener(PublishMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        activity.popupWindow.dismiss();
        // False passes the touch on to normal handling after the dismiss.
        return false;
    }
}
