/*
 * On each tap, loads the current page title, an empty summary, imageUrl and shareUrl into the
 * ShareManager instance, then shows SharePopup at the bottom of the web view. The setters run
 * first, so the data is in place before the user picks a target.
 */
package com.elmetra.shopping.android.client.viewlayer.banner;

import android.view.Gravity;
import android.view.View;

import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.widget.SharePopup;

/**
 * 分享轮播图活动页：网页标题、shareUrl 和 imageUrl。
 */
final class BannerShareClickListener implements View.OnClickListener {
	final BannerActivityShare activity;

	BannerShareClickListener(BannerActivityShare activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareManager.getInstance(activity).setTitle(activity.title);
		ShareManager.getInstance(activity).setSummary("");
		ShareManager.getInstance(activity).setImageUrl(activity.imageUrl);
		ShareManager.getInstance(activity).setShareUrl(activity.shareUrl);
		new SharePopup(activity, activity).showAtLocation(activity.webView, Gravity.BOTTOM, 0, 0);
	}
}
