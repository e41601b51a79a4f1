/*
 * Horizontal byte-progress dialog whose updateMax and updateProgress may be called from any
 * thread. Each call posts a ProgressUpdateTask to the main looper, whose queue applies them in
 * call order.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度对话框，按字节显示进度。updateMax / updateProgress 在下载线程里调用，转到主线程再更新。
 */
public final class DownloadProgressDialog extends ProgressDialog {

	/**
	 * Bound to the main looper whatever thread builds the dialog.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadProgressDialog(Context context) {
		super(context);
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setIndeterminate(false);
		// A null format hides the "progress/max" number text, leaving only the percentage.
		setProgressNumberFormat(null);
	}

	public final void updateMax(int max) {
		handler.post(new ProgressUpdateTask(this, max, true));
	}

	public final void updateProgress(int progress) {
		handler.post(new ProgressUpdateTask(this, progress, false));
	}
}
