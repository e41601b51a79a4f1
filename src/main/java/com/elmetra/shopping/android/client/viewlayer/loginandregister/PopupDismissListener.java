/*
 * Restores the dropdown button's normal background whenever the account popup closes, undoing the
 * pressed image set when it opened.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.widget.PopupWindow;

import com.elmetra.piaochonghui.android.client.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LoginAndRegisterActivity activity;

    PopupDismissListener( LoginAndRegisterActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.accountMoreButton.setBackgroundResource( R.drawable.account_more );
    }
}
