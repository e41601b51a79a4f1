/*
 * Shows a banner's web page and lets the user share it. onCreate reads three URLs from the intent
 * extras, wires the right title-bar button to BannerShareClickListener and page titles to
 * PageTitleClient, then loads contentUrl. The helpers reach into this activity's package-private
 * fields: PageTitleClient writes title and the click listener reads it. onActivityResult forwards
 * every result to the ShareManager instance.
 */
package com.elmetra.shopping.android.client.viewlayer.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

/**
 * 首页轮播图的活动页：网页显示 contentUrl，标题取网页标题；分享 shareUrl，配图 imageUrl。
 */
public class BannerActivityShare extends BaseActivity {

	WebView webView;
	TextView titleText;
	String contentUrl;
	String shareUrl;
	String imageUrl;
	/** 分享用的标题，网页加载后换成网页标题 */
	String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_share);

		contentUrl = getIntent().getStringExtra("contentUrl");
		shareUrl = getIntent().getStringExtra("shareUrl");
		imageUrl = getIntent().getStringExtra("imageUrl");

		// The title TextView sits inside the left title-bar container, and the share button sits
		// inside the right one.
		titleText = (TextView) findViewById(R.id.title_btn_left).findViewById(R.id.title_btn_left_one);
		titleText.setVisibility(View.VISIBLE);
		// Until a page title arrives, a share sends the empty initial title.
		findViewById(R.id.title_btn_right).findViewById(R.id.title_btn_right_two)
				.setOnClickListener(new BannerShareClickListener(this));

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接在本页打开
		webView.setWebViewClient(new WebViewClient());
		// Without this client no title callbacks arrive, and the title bar and share title would
		// stay empty.
		webView.setWebChromeClient(new PageTitleClient(this));
		webView.loadUrl(contentUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}
}
