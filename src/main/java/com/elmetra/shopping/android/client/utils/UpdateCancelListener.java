/*
 * Dismisses the update prompt without downloading; show attaches it only when the update is not
 * forced and updateType is 1.
 */
package com.elmetra.shopping.android.client.utils;

import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {

    final UpdateDialog owner;

    UpdateCancelListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
