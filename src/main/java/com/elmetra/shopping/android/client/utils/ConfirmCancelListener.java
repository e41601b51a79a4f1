/*
 * Dismisses the owning ConfirmDialog's dialog without running the confirm callback; show must have
 * run first so that the dialog is set.
 */
package com.elmetra.shopping.android.client.utils;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {

    final ConfirmDialog owner;

    ConfirmCancelListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dialog.dismiss();
    }
}
