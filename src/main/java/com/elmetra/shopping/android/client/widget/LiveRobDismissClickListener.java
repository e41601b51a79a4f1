/*
 * Click handler for the live-goods popup's close button, which only dismisses the popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class LiveRobDismissClickListener implements View.OnClickListener {
    final LiveRobPopup popup;

    LiveRobDismissClickListener(LiveRobPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {

        popup.dismiss();
    }
}
