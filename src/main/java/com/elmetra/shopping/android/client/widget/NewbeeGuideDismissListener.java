/*
 * On dismiss, clears shouldShow so later handler messages do not reshow the guide, and writes its
 * shown flag again.
 */
package com.elmetra.shopping.android.client.widget;

import android.widget.PopupWindow;

final class NewbeeGuideDismissListener implements PopupWindow.OnDismissListener {
    final NewbeeGuidePopup popup;

    NewbeeGuideDismissListener(NewbeeGuidePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        popup.shouldShow = false;
        popup.saveFirstShownFlag();
    }
}
