/*
 * Runs the owner's confirm callback while the dialog is still showing, then dismisses it; if the
 * callback is null, this throws before the dismiss.
 */
package com.elmetra.shopping.android.client.utils;

import android.view.View;

final class ConfirmOkListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmOkListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.confirmCallback.onAction();
        this.owner.dialog.dismiss();
    }
}
