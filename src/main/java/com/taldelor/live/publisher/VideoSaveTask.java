/*
 * AsyncTask that converts an .mp4 file into a copy whose name gains _fast, showing a progress
 * dialog from 0 to 100. onPreExecute shows the dialog, doInBackground runs VideoConverter,
 * progress callbacks are published and turned into percentages, and onPostExecute dismisses the
 * dialog.
 */
package com.taldelor.live.publisher;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.taldelor.live.publisher.util.VideoConverter;
import com.taldelor.live.publisher.util.ConvertProgressListener;

class VideoSaveTask extends AsyncTask implements ConvertProgressListener {
    private ProgressDialog progressDialog;
    final GLVideoView view;

    private VideoSaveTask(GLVideoView view) {
        super();
        this.view = view;
    }

    protected Boolean processFile(String... filesPath) {
        final String infile = filesPath[0];
        // replace swaps every occurrence of .mp4, so a.mp4 becomes a_fast.mp4; the method returns
        // true whatever the conversion does.
        String outfile = filesPath[0].replace(".mp4", "_fast.mp4");
        VideoConverter.convert(infile, outfile, this);
        return true;
    }

    @Override
    public void onProgress(long progress, long duration) {
        // Forwarded through publishProgress so the dialog is updated on the main thread.
        publishProgress(new Long[]{progress, duration});
    }

    protected void dismissDialog(Boolean result) {
        progressDialog.dismiss();
    }

    protected void updateProgress(Long... progressConfig) {
        long progress = progressConfig[0];
        long duration = progressConfig[1];
        // duration must be nonzero; a progress of 30 out of 120 gives 25 percent.
        int percent = (int) (progress * 100 / duration);
        progressDialog.setProgress(percent);
    }

    @Override
    protected Object doInBackground(Object[] filesPath) {
        // The first element of the arguments is the input path.
        return processFile((String[]) filesPath);
    }

    @Override
    protected void onPostExecute(Object result) {
        dismissDialog((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(view.context);
        progressDialog.setTitle("视频存储中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        updateProgress((Long[]) progress);
    }
}
