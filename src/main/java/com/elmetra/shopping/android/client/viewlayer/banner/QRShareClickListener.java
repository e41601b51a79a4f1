/*
 * Copies the activity's title, describe, shareImage and shareUrl into ShareManager on every tap,
 * then shows SharePopup at the bottom of the web view. The values are read at tap time, after
 * onCreate has already applied the shareUrl fallback.
 */
package com.elmetra.shopping.android.client.viewlayer.banner;

import android.view.Gravity;
import android.view.View;

import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.widget.SharePopup;

/**
 * 分享扫码打开的页面，内容来自二维码里的 title、describe、shareImg、shareUrl。
 */
final class QRShareClickListener implements View.OnClickListener {
	final QRShareActivity activity;

	QRShareClickListener(QRShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareManager.getInstance(activity).setTitle(activity.title);
		ShareManager.getInstance(activity).setSummary(activity.describe);
		ShareManager.getInstance(activity).setImageUrl(activity.shareImage);
		ShareManager.getInstance(activity).setShareUrl(activity.shareUrl);
		new SharePopup(activity, activity).showAtLocation(activity.webView, Gravity.BOTTOM, 0, 0);
	}
}
