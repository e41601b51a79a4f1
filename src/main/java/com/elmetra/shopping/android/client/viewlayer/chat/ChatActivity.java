/*
 * Hosts a chat page in a WebView and lets that page capture, crop and upload an image. onCreate
 * builds the page URL from the intent extras and the stored login value, installs ChatWebClient
 * and exposes ChatJsInterface to page scripts under the name "android". Camera, gallery and crop
 * results arrive in onActivityResult under request codes 10, 20 and 30. The cropped image is
 * decoded, written to a file and posted by an UploadTask, and ChatUploadCallback then hands the
 * remote path back to the page. The webView, photoHelper, imageUri, picPath and chatModel fields
 * are the state this activity shares with those helper classes.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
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

public class ChatActivity extends BaseActivity{
	WebView webView;
	ImagePicker photoHelper;
	/**
	 * The 10 or 20 branch of onActivityResult sets this to the Uri that cropImage returns, and the
	 * 30 branch reads it. A crop result can therefore only be used after one of those earlier
	 * results has reached this same instance.
	 */
	public Uri imageUri;
	/**
	 * Path of the file saved just before the upload; ChatUploadCallback deletes it once the server
	 * replies with a failure or with a remote path.
	 */
	String picPath;
	/**
	 * ChatUploadCallback replaces this with the parsed upload reply, so the instance created in
	 * onCreate is only a starting value.
	 */
	ChatModel chatModel;
	private String userUuid;
	private String receiverType;
	private String contentType;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		webView = (WebView) findViewById(R.id.chat_webview);
		webView.requestFocus();
		photoHelper = new ImagePicker(this);
		chatModel = new ChatModel();
		userUuid = PrefsUtils.getLoginInfo(this);
		receiverType=getIntent().getStringExtra("receiverType");
		contentType=getIntent().getStringExtra("contentType");
		content=getIntent().getStringExtra("content");
		String loadUrl;
		// The intent must carry receiverType, because equals is called on it. For "group-platform"
		// the URL leaves out content and contentType. Any other value also forwards the content
		// extra and its type, each passed through Uri.encode.
		if(receiverType.equals("group-platform")){
			loadUrl=ApiUrls.getApiBaseUrl()
			+ "chat/ask.vhtml?receiverType="+Uri.encode(receiverType)+"&userUuid="+userUuid+"&pathParam=0";
		}else{
			loadUrl=ApiUrls.getApiBaseUrl()
			+ "chat/ask.vhtml?receiverType="+Uri.encode(receiverType)+"&userUuid="+userUuid+"&content="+Uri.encode(content)+"&contentType="+Uri.encode(contentType)+"&pathParam=0";
		}
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// JavaScript must be on so the page can call the "android" bridge and so the
		// javascript:getUrl call sent after an upload can run.
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ChatWebClient(this));
		webView.addJavascriptInterface(new ChatJsInterface(this), "android");
		webView.loadUrl(loadUrl);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history before it closes the activity. Returning true
		// consumes the key, so the base class never handles it as well.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				this.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result returns before super.onActivityResult, so the base class does not see
		// it.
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
								.getCommonParams(ChatActivity.this));
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				File file = new File(picPath);
				entity.addPart("pic", new FileBody(file));
				UploadTask uploadTask = new UploadTask(ChatActivity.this, url,
						entity);
				uploadTask.execute();
				// ChatUploadCallback.onResult dismisses this dialog before it looks at the reply.
				LoadingDialogUtils.showLoading(this);
				uploadTask.setCallback(new ChatUploadCallback(this));
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
