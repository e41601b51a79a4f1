/*
 * Returns false for every navigation, so the WebView loads each link itself inside the history
 * screen instead of handing it to another app.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChatHistoryWebClient extends WebViewClient {

	final ChatHistoryActivity activity;
	ChatHistoryWebClient(ChatHistoryActivity ca){
		activity = ca;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return false;
	}
}
