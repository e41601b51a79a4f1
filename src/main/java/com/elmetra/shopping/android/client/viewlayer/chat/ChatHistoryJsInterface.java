/*
 * Page scripts call these methods through the name "android". One closes the history screen
 * without stepping back through web history, and two start a photo capture or a gallery pick on
 * the activity's ImagePicker; every params argument is ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import android.webkit.JavascriptInterface;

public final class ChatHistoryJsInterface {

	final ChatHistoryActivity activity;
	public ChatHistoryJsInterface(ChatHistoryActivity ca){
		activity = ca;
	}
    // 返回
    @JavascriptInterface
    public final void onBack(final String params) {
    	activity.finish();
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
