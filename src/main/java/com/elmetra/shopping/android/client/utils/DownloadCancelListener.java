/*
 * Cancel listener for the download progress dialog whose onCancel does nothing, so cancelling only
 * closes the dialog while DownloadThread keeps running.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final UpdateDialog owner;

    DownloadCancelListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
