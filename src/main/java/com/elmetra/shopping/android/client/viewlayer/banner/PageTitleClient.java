/*
 * Writes each title the WebView reports into the activity's title field and its title bar. A later
 * page in the same view replaces the title, so a share uses the title of the page being shown.
 */
package com.elmetra.shopping.android.client.viewlayer.banner;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页标题到了以后显示在标题栏，也作为分享的标题。
 */
final class PageTitleClient extends WebChromeClient {
	final BannerActivityShare activity;

	PageTitleClient(BannerActivityShare activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.title = title;
		activity.titleText.setText(title);
	}
}
