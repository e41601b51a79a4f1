/*
 * Keeps at most one loading dialog in static state. show dismisses any previous dialog, then
 * records the Activity in a weak reference and shows a new LoadingDialog for it.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 直播页的加载框：show 时记住所在的 Activity（getCurrent 返回它，退出时用来解除 ChatInputBinder）。
 */
public final class LoadingHelper {
	private static LoadingDialog dialog;
	/**
	 * Weak, so the static field does not keep a finished Activity alive; getCurrent then returns
	 * null.
	 */
	private static WeakReference<Activity> current;

	public static void show(Activity activity) {
		hide();
		current = new WeakReference<Activity>(activity);
		dialog = LoadingDialog.create(activity);
		dialog.show();
	}

	public static void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was already dismissed, so the next hide does nothing.
		dialog = null;
	}

	public static Activity getCurrent() {
		return current == null ? null : current.get();
	}
}
