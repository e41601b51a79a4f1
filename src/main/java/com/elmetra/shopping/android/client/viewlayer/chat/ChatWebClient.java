/*
 * Keeps every navigation inside the chat WebView by returning false, so no link is handed to
 * another app.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChatWebClient extends WebViewClient {

	final ChatActivity activity;
	ChatWebClient(ChatActivity ca){
		activity = ca;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

}
