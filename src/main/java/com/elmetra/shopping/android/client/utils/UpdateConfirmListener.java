/*
 * Closes the update prompt, then calls startDownload, which opens a progress dialog and starts
 * DownloadThread.
 */
package com.elmetra.shopping.android.client.utils;

import android.view.View;

final class UpdateConfirmListener implements View.OnClickListener {

    final UpdateDialog owner;

    UpdateConfirmListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dialog.dismiss();
        this.owner.startDownload();
    }
}
