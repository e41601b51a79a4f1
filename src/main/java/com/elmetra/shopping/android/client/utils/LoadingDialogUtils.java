/*
 * Keeps one app-wide loading dialog in a static field. showLoading creates a non-cancellable
 * dialog and stores it; dismissLoading closes it only while it is showing, then clears the
 * reference.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;

import com.elmetra.shopping.android.client.widget.LoadingDialog;

public final class LoadingDialogUtils {
	private static LoadingDialog dialog = null;

	public static LoadingDialog showLoading(Context context) {
		dialog = LoadingDialog.create(context);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	public static void dismissLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog=null;
		}
	}

}
