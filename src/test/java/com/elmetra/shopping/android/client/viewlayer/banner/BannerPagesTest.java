/*
 * Checks the home banners that open web pages and the QR share pages, using a stub ShopServer
 * whose home data the test rewrites before MainActivity loads it. Tapping a type-4 banner opens
 * BannerActivityShare when login_inform is stored, and the login screen otherwise. The page loads
 * its URL into a WebView, takes its title from the WebChromeClient and shares through a popup
 * sheet. A scanned code opens QRShareActivity, whose skipType decides whether sharing is offered.
 * Sharing is checked by the toast it ends in.
 */
package com.elmetra.shopping.android.client.viewlayer.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.qr.QRActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerPagesTest {

	/**
	 * The page a type-4 banner points at; the share activity must load exactly this URL.
	 */
	private static final String PAGE = ShopServer.BASE + "/page/spring.html";
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// Stores is_first as false in SharePerfenceUtils before each test. The same file later
		// takes login_inform.
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit()
				.putBoolean("is_first", false).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Puts the home banners to just the given ones (JSON), a type-4 page banner among them. */
	private void banners(String... json) {
		// Empties the server's live banner array in place from the front and refills it, so
		// MainActivity sees only these banners. Gson's lenient parser accepts the single-quoted
		// JSON.
		JsonArray banners = server.state().object("home").getAsJsonArray("banners");
		while (banners.size() > 0) {
			banners.remove(0);
		}
		for (String b : json) {
			banners.add(JsonParser.parseString(b));
		}
	}

	private static String pageBanner(String image) {
		// apiUrls holds the share URL first and the share image second. An empty image, as in the
		// second test, makes sharing fail with 参数不正确.
		return "{'bannerTitle':'春茶节','picPath':'/img/b4.png','contentType':4,'content':'" + PAGE
				+ "','apiUrls':['" + ShopServer.BASE + "/share/spring','" + image + "']}";
	}

	private static MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Three seconds let the home data arrive from the stub and the banner views be built.
		Ui.settle(Duration.ofSeconds(3));
		return main;
	}

	/** Taps the home banner showing the type-4 page and starts the screen it opens. */
	private static Intent tapPageBanner(MainActivity main) {
		// Clicks each pager child in turn and returns the first started intent that is not for
		// GoodDetailsActivity, skipping the type-1 product banner. Returns null if every child
		// opens product details.
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.banner_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			Intent opened = shadowOf(main).getNextStartedActivity();
			if (!opened.getComponent().getClassName().endsWith("GoodDetailsActivity")) {
				return opened;
			}
		}
		return null;
	}

	private static void share(Activity page, int target) {
		// The second right title button opens the share sheet as a PopupWindow. target is the row
		// id of a share channel inside that sheet.
		page.findViewById(R.id.title_btn_right_two).performClick();
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		sheet.getContentView().findViewById(target).performClick();
	}

	@Test
	public void pageBannerShowsThePageAndSharesIt() {
		banners("{'bannerTitle':'上新','picPath':'/img/b1.png','contentType':1,'content':'p1001','apiUrls':['','']}",
				pageBanner(ShopServer.BASE + "/img/share.png"));
		// A stored login_inform makes the tap open the page itself; the second test stores none
		// and gets the login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit()
				.putString("login_inform", "u01").commit();
		Intent opened = tapPageBanner(startMain());
		assertEquals(BannerActivityShare.class.getName(), opened.getComponent().getClassName());

		BannerActivityShare page = Robolectric.buildActivity(BannerActivityShare.class, opened).setup().get();
		assertEquals(PAGE, shadowOf(page.webView).getLastLoadedUrl());
		// The title the page reports through the WebChromeClient becomes the screen's title text.
		shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "春茶节");
		assertEquals("春茶节", ((TextView) page.findViewById(R.id.title_btn_left_one)).getText().toString());
		// WeChat, once the thumbnail is in, is the stand-in that is not installed
		share(page, R.id.wx_layout);
		// Ten seconds, because the share channel answers with its not-installed toast only after
		// the thumbnail has been fetched.
		assertTrue(Ui.waitFor(() -> "未安装此应用".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
	}

	@Test
	public void pageBannerAsksForLoginAndAPageWithoutImageCannotBeShared() {
		banners(pageBanner(""));
		// With only one banner, the home screen shows a single image instead of the pager, so that
		// image is tapped.
		Intent opened = tapPageBannerOfSingle(startMain());
		assertEquals(LoginAndRegisterActivity.class.getName(), opened.getComponent().getClassName());

		// Starts the page directly with the extras a banner passes: contentUrl, shareUrl and an
		// empty imageUrl.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivityShare.class)
				.putExtra("contentUrl", PAGE).putExtra("shareUrl", ShopServer.BASE + "/share/spring").putExtra("imageUrl", "");
		BannerActivityShare page = Robolectric.buildActivity(BannerActivityShare.class, intent).setup().get();
		shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "春茶节");
		share(page, R.id.qq_layout);
		assertEquals("参数不正确", ShadowToast.getTextOfLatestToast());
	}

	/** A single banner shows as one image rather than the carousel. */
	private static Intent tapPageBannerOfSingle(MainActivity main) {
		View image = main.findViewById(R.id.banner_img);
		assertEquals(View.VISIBLE, image.getVisibility());
		image.performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void scannedShareCodeOpensItsPageAndOnly302CanBeShared() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit()
				.putString("login_inform", "u01").commit();
		MainActivity main = startMain();
		// The scanned text is a page URL whose query carries skipType 302, the title, share image
		// and describe, with an empty shareUrl. The share page loads this whole string.
		String code = ShopServer.BASE + "/page/tea?skipType=302&title=茶课&shareImg=" + ShopServer.BASE
				+ "/img/t.png&describe=好茶&shareUrl=";
		main.findViewById(R.id.scan_btn).performClick();
		Intent scan = shadowOf(main).getNextStartedActivity();
		assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
		// The scan comes back in the extra "result", and MainActivity then starts QRShareActivity.
		shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(QRShareActivity.class.getName(), opened.getComponent().getClassName());

		QRShareActivity page = Robolectric.buildActivity(QRShareActivity.class, opened).setup().get();
		assertEquals("茶课", ((TextView) page.findViewById(R.id.title_btn_left_one)).getText().toString());
		assertEquals(code, shadowOf(page.webView).getLastLoadedUrl());
		share(page, R.id.pyq_layout);
		assertTrue(Ui.waitFor(() -> "未安装此应用".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));

		main.findViewById(R.id.scan_btn).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("result", ShopServer.BASE + "/page/tea?skipType=301&title=茶课"));
		page = Robolectric.buildActivity(QRShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.title_btn_right).getVisibility());
	}
}
