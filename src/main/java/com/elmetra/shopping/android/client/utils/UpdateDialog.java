/*
 * Runs an in-app update in steps. show presents the new client's description with a download
 * button, and confirming calls startDownload. startDownload opens a progress dialog and starts
 * DownloadThread, which calls downloadApk to save the package while advancing the progress bar,
 * then calls installApk. installApk deletes a file whose signatures differ from the installed
 * app's, and otherwise opens the system installer. updateType 1 makes both dialogs non-cancelable.
 */
package com.elmetra.shopping.android.client.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModel;
import com.elmetra.shopping.android.client.widget.DownloadProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public final class UpdateDialog {

    private Context context;

    /**
     * Package-private so the listener classes can dismiss it; null until show runs.
     */
    AlertDialog dialog;

    /**
     * Read by show for the description and force flag, and by DownloadThread for the download URL.
     */
    UpdateModel updateModel;

    private int updateType = 0;

    public UpdateDialog(Context context, UpdateModel updateModel, int updateType) {

        this.context = context;
        this.updateModel = updateModel;
        this.updateType = updateType;
    }

    public final void show() {

        LayoutInflater.from(context).inflate(R.layout.layout_update, null);

        dialog = new AlertDialog.Builder(context).create();
        // With updateType 1, back presses and outside taps cannot close the prompt, leaving only
        // its buttons.
        if (updateType == 1) {
            dialog.setCancelable(false);
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        // Set after show, because AlertDialog installs its own layout when first shown, which
        // would replace content set earlier.
        dialog.getWindow().setContentView(R.layout.layout_update);

        TextView updateInfo = (TextView) dialog.findViewById(R.id.update_info);
        updateInfo.setText(updateModel.getNewClient().getDesc());
        Button btn = (Button) dialog.findViewById(R.id.cancel_btn);
        dialog.findViewById(R.id.dia_btn).setOnClickListener(new UpdateConfirmListener(this));
        // A force value of exactly "1" hides cancel in every case. A forced update with updateType
        // 1 can therefore only be left by downloading. getForce must not return null here.
        if (updateModel.getNewClient().getForce().equals("1")) {
            btn.setVisibility(View.GONE);
        } else {
            if (updateType == 1) {
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new UpdateCancelListener(this));
            }else{
                btn.setVisibility(View.GONE);
            }
        }


    }

    public final void installApk(File file) {

        // A file whose signatures do not match is deleted and no installer is started; a null file
        // skips this check.
        if (file != null && !hasMatchingSignature(file)) {
            file.delete();
            return;
        }

        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer activity start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Compares the archive's and the installed app's signatures as sets, so their order does not
     * matter. A missing or empty signature array, or a failed lookup, counts as no match.
     */
    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void startDownload() {

        //下载函数
        final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.setMessage("正在下载");
        if(updateType == 1){
            progressDialog.setCancelable(false);
        }
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));


        progressDialog.show();

        // Sets a provisional maximum of 100 MiB (104857600) until downloadApk replaces it with the
        // response's content length.
        progressDialog.updateMax(100 * 1024 * 1024);

        DownloadThread downloadThread = new DownloadThread(this, progressDialog);
        downloadThread.start();

    }

    /**
     * Called from DownloadThread off the UI thread. It returns null when external storage is not
     * mounted or any IOException occurs.
     */
    public static File downloadApk(String url, DownloadProgressDialog progressDialog) {

        File file = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {

                URL uri = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
                // Only the connect phase is limited, to 5000 ms.
                conn.setConnectTimeout(5000);
                // getContentLength is -1 when the server sends no length, and that value goes to
                // updateMax unchanged.
                int length = conn.getContentLength();
                progressDialog.updateMax(length);
                InputStream is = conn.getInputStream();
                // Each download writes to the same fixed file in the external storage root,
                // replacing the previous one.
                file = new File(Environment.getExternalStorageDirectory(), "updata" + "." + "apk");
                BufferedInputStream bis = new BufferedInputStream(is);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;

                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        // total counts bytes written so far, and progress is pushed after each
                        // buffer of up to 1024 bytes.
                        total += len;
                        // 更新当前下载量
                        progressDialog.updateProgress(total);
                    }
                } finally {
                    // Nested finally blocks close the output file first, then the buffered and raw
                    // input streams, which still close if closing the file throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        bis.close();
                        is.close();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Any partial file stays on disk, but null tells DownloadThread to skip
                // installing.
                file = null;
            }
        }
        return file;
    }

}
