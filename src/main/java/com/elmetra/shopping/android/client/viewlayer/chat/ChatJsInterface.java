package com.elmetra.shopping.android.client.viewlayer.chat;

import android.webkit.JavascriptInterface;

/**
 * Calls from the chat page arrive as window.android. Each method ignores its params string.
 */
public final class ChatJsInterface {

	final ChatActivity activity;
	public ChatJsInterface(ChatActivity ca){
		activity = ca;
	}
    // 返回
    @JavascriptInterface
    public final void onBack(final String params) {
    	// This matches the hardware back key: web history first, then close. The bridge calls in
    	// on its own thread, and the WebView takes calls only on the main one.
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			if(activity.webView.canGoBack()){
    				activity.webView.goBack();
    			}else{
    				activity.finish();
    			}
    		}
    	});
    }

    @JavascriptInterface
    public final void getImg(final String params) {
        activity.photoHelper.takePhoto();
    }

    @JavascriptInterface
    public final void gallery(final String params) {
        activity.photoHelper.pickFromGallery();
    }

}
