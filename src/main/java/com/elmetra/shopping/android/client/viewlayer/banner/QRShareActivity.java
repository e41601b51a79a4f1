/*
 * Opens a scanned page in a WebView, with the title bar set from the intent. Only when the "type"
 * extra is "302" does the share button get a QRShareClickListener; otherwise the whole right
 * title-bar container is hidden. The fields are package-private so the listener can read them at
 * tap time. onActivityResult forwards every result to the ShareManager instance.
 */
package com.elmetra.shopping.android.client.viewlayer.banner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

/**
 * 扫码打开的页面（skipType 301、302）：网页显示扫到的 url，标题为 "title"。
 * 302 可以分享：标题 title、描述 describe、配图 shareImg，链接为 shareUrl，没有时用扫到的 url。
 */
public class QRShareActivity extends BaseActivity {

	WebView webView;
	String title;
	String url;
	String shareImage;
	String describe;
	String shareUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_share);

		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		shareImage = getIntent().getStringExtra("shareImg");
		describe = getIntent().getStringExtra("describe");
		shareUrl = getIntent().getStringExtra("shareUrl");
		// An empty or missing shareUrl falls back to the scanned url, so the shared link defaults
		// to the page being shown.
		if (TextUtils.isEmpty(shareUrl)) {
			shareUrl = url;
		}

		TextView titleText = (TextView) findViewById(R.id.title_btn_left).findViewById(R.id.title_btn_left_one);
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		View shareView = findViewById(R.id.title_btn_right);
		// Calling equals on the literal means a missing type extra hides sharing instead of
		// throwing.
		if ("302".equals(getIntent().getStringExtra("type"))) {
			shareView.findViewById(R.id.title_btn_right_two).setOnClickListener(new QRShareClickListener(this));
		} else {
			shareView.setVisibility(View.GONE);
		}

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// No WebChromeClient is set here, so the title bar keeps the intent's title whatever the
		// page is called.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}
}
