/*
 * Shows the logged-in customer's chat history page in a WebView and runs the same image upload
 * round trip as the chat screen. onCreate loads chat/index.vhtml with the stored login value as
 * customerUuid and exposes ChatHistoryJsInterface to page scripts as "android". Camera, gallery
 * and crop results come back through onActivityResult. The cropped file is posted by an
 * UploadTask, and its ChatHistoryUploadCallback passes the remote path to the page and removes the
 * local copy.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.datalayer.entity.model.chat.ChatModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.utils.UploadTask;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.io.File;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class ChatHistoryActivity extends BaseActivity {
	WebView webView;
	ImagePicker photoHelper;
	/**
	 * Carries the cropped image Uri from the 10 or 20 branch to the later 30 branch, so both
	 * results must reach this same instance.
	 */
	public Uri imageUri;
	/**
	 * File written from the decoded bitmap; ChatHistoryUploadCallback deletes it after a failure
	 * or after a reply that carries a remote path.
	 */
	String picPath;
	ChatModel chatModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_history);

		webView = (WebView) findViewById(R.id.chat_history_webview);
		photoHelper = new ImagePicker(this);
		String userUuid = PrefsUtils.getLoginInfo(this);
		String loadUrl = ApiUrls.getApiBaseUrl()
				+ "chat/index.vhtml?param=0&customerUuid=" + userUuid;
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// Needed so the page can call the "android" bridge and so the javascript:getUrl call made
		// after an upload can run.
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ChatHistoryWebClient(this));
		webView.addJavascriptInterface(new ChatHistoryJsInterface(this),
				"android");
		webView.loadUrl(loadUrl);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results return without calling super.onActivityResult.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		} else {
			if (requestCode == 10) {
				// 拍照返回
				imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
				imageUri = ImagePicker.cropImage(imageUri,this);
			}

			if (requestCode == 20) {
				// 相册返回
				if (data == null) {
					return;
				}
				imageUri = ImagePicker.cropImage(data.getData(), this);
			}
			if (requestCode == 30) {
				// 裁剪后上传图片
				Bitmap bit = photoHelper.decodeUri(imageUri);
				picPath = ImagePicker.saveBitmapToSdcard(bit);

				String url = ApiUrls.getApiBaseUrl()
						+ "chat/upload.json?MultipartFile[]&"
						+ UrlBuilder.toQueryString(UrlBuilder
								.getCommonParams(ChatHistoryActivity.this));
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				File file = new File(picPath);
				entity.addPart("pic", new FileBody(file));
				UploadTask uploadTask = new UploadTask(ChatHistoryActivity.this, url,
						entity);
				uploadTask.execute();
				LoadingDialogUtils.showLoading(this);
				uploadTask.setCallback(new ChatHistoryUploadCallback(this));
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
