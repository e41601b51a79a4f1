package com.elmetra.shopping.android.client.utils;

import com.elmetra.shopping.android.client.widget.DownloadProgressDialog;

import java.io.File;

final class DownloadThread extends Thread {

    final UpdateDialog owner;
    final DownloadProgressDialog progressDialog;

    DownloadThread(UpdateDialog owner, DownloadProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        String url = this.owner.updateModel.getNewClient().getDownload();
        File file = UpdateDialog.downloadApk(url, this.progressDialog);

        try {
            // Waits 3 seconds after the download before dismissing the progress dialog and
            // installing. An interrupt during the wait skips both; a failed download (null file)
            // only closes the dialog.
            sleep(3000L);
            this.progressDialog.dismiss();
            if (file != null)
                this.owner.installApk(file);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
