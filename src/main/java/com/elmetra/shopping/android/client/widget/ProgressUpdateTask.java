/*
 * A Runnable carrying one value and a flag; on the main thread it sets either the dialog's
 * maximum, when isMax is true, or its current progress.
 */
package com.elmetra.shopping.android.client.widget;

/**
 * 在主线程设置下载进度对话框的最大值或当前值。
 */
final class ProgressUpdateTask implements Runnable {
	final DownloadProgressDialog dialog;
	final int value;
	final boolean isMax;

	ProgressUpdateTask(DownloadProgressDialog dialog, int value, boolean isMax) {
		this.dialog = dialog;
		this.value = value;
		this.isMax = isMax;
	}

	@Override
	public final void run() {
		if (isMax) {
			dialog.setMax(value);
		} else {
			dialog.setProgress(value);
		}
	}
}
