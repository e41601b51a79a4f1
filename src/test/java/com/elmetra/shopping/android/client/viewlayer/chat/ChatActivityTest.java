/*
 * Checks the customer-service chat: a server page in a WebView with a JavaScript bridge named
 * android for the camera, the gallery and going back. A picture picked through the bridge goes to
 * a crop screen with request 30. The cropped file is uploaded, and its URL is handed to the page
 * by loading javascript:getUrl. ChatHistoryActivity loads the customer's conversation list the
 * same way. The tests fetch the page URLs from the stub server directly to see what the pages
 * hold.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// Stores u01 as the logged-in user; it appears in the chat URL as userUuid and in the
		// history URL as customerUuid.
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** As the personal centre's customer-service entry opens it. */
	private static ChatActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("receiverType", "group-platform");
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	private static String fetch(String url) throws Exception {
		// Reads the whole response body as UTF-8 text, throwing if the server cannot be reached.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void loadsTheServersChatPageAndItsBridgeTakesPictures() throws Exception {
		ChatActivity chat = open();
		ShadowWebView web = shadowOf(chat.webView);
		String page = web.getLastLoadedUrl();
		assertEquals(ApiUrls.getApiBaseUrl() + "chat/ask.vhtml?receiverType=group-platform&userUuid=u01&pathParam=0", page);
		// The stub shows a text parameter as a list item, and its page refers to android.gallery,
		// the bridge name the activity registers.
		String html = fetch(page + "&text=" + java.net.URLEncoder.encode("在吗", "UTF-8"));
		assertTrue(html, html.contains("<li>在吗</li>") && html.contains("android.gallery"));

		ChatJsInterface bridge = (ChatJsInterface) web.getJavascriptInterface("android");
		// getImg starts the camera capture and gallery starts ACTION_PICK, each for a result.
		bridge.getImg("");
		Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		bridge.gallery("");
		assertEquals(Intent.ACTION_PICK, shadowOf(chat).getNextStartedActivityForResult().intent.getAction());
		// a picked picture goes to the crop screen
		chat.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
		assertEquals(30, shadowOf(chat).getNextStartedActivityForResult().requestCode);

		bridge.onBack("");
		assertTrue(chat.isFinishing());
	}

	/** The crop screen's answer (request 30) for a picture at imageUri. */
	private static void cropped(ChatActivity chat) throws Exception {
		// Writes an 8 by 8 JPEG to the cache dir and points imageUri at it, because the request-30
		// result is given an empty intent and the picture is found through imageUri.
		File crop = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(crop)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.RGB_565)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		chat.imageUri = android.net.Uri.fromFile(crop);
		chat.onActivityResult(30, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void anUploadedPictureIsHandedBackToThePage() throws Exception {
		ChatActivity chat = open();
		cropped(chat);
		ShadowWebView web = shadowOf(chat.webView);
		// The upload finishes asynchronously, so the test waits for a javascript:getUrl call. The
		// regex takes the quoted URL out of that call so the uploaded picture can be fetched.
		assertTrue(Ui.waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:getUrl("), Duration.ofSeconds(10)));
		String url = web.getLastLoadedUrl().replaceAll("^javascript:getUrl\\('(.*)'\\)$", "$1");
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
		// After a successful upload the local file at picPath no longer exists.
		assertTrue(!new File(chat.picPath).exists());
	}

	@Test
	public void aFailedUploadIsReported() throws Exception {
		ChatActivity chat = open();
		// Stopping the server before the crop result makes the upload fail with the toast 图片上传失败.
		server.stop();
		cropped(chat);
		assertTrue(Ui.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
	}

	@Test
	public void historyPageListsTheCustomersConversations() throws Exception {
		// One message is sent first so the customer has a conversation for the history page to
		// list.
		fetch(ApiUrls.getApiBaseUrl() + "chat/ask.vhtml?receiverType=group-platform&userUuid=u01&pathParam=0&text=hi");
		ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
		ShadowWebView web = shadowOf(history.webView);
		assertEquals(ApiUrls.getApiBaseUrl() + "chat/index.vhtml?param=0&customerUuid=u01", web.getLastLoadedUrl());
		// The history page links to that conversation by its receiverType.
		assertTrue(fetch(web.getLastLoadedUrl()).contains("receiverType=group-platform"));
		((ChatHistoryJsInterface) web.getJavascriptInterface("android")).onBack("");
		assertTrue(history.isFinishing());
	}
}
