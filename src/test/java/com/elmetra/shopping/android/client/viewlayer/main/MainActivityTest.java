/*
 * Robolectric tests for the app's main screen: the first-run guide, the start-page image cache,
 * the version-update dialog, the home tab and the other tabs, the cart badge, the top-bar buttons,
 * QR scanning, the back key and deep links. Each test edits server.state() to steer what the
 * client receives, either before starting the activity or after it, to trigger a reload. As
 * asserted here, child 1 of the flipper is the guide and child 2 holds the tabs. Started
 * activities are checked by popping intents from the activity's shadow, one per expected start.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.config.ExitIntentConstants;
import com.elmetra.shopping.android.client.datalayer.api.FileCache;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.viewlayer.promotions.PromotionActivity;
import com.elmetra.shopping.android.client.viewlayer.qr.QRActivity;
import com.elmetra.shopping.android.client.viewlayer.rank.RankListActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The launcher's intent, as the home screen sends it. */
	private static Intent launcherIntent() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The intent comes from the package manager, so the first-run test goes through the
		// manifest's launcher entry rather than naming the class.
		return ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
	}

	private static MainActivity start(Intent intent) {
		// Used where the test controls the intent itself, such as the launcher and deep-link
		// tests. It gives the screen 3 s of settling, longer than the login helper allows.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Ui.settle(Duration.ofSeconds(3));
		return activity;
	}

	/** Starts the app as on any run after the first, straight to the main tabs. */
	private static MainActivity startPastTheGuide() {
		return Screens.mainPastTheGuide();
	}

	private static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE);
	}

	private static RecyclerView homeList(MainActivity activity) {
		// Tab 0 is the HomeFragment, and its swipe_target view is the RecyclerView listing the
		// goods.
		return (RecyclerView) ((HomeFragment) activity.fragments.get(0)).getView().findViewById(R.id.swipe_target);
	}

	private static Intent nextStarted(MainActivity activity) {
		// Each call pops one intent, so successive calls see successive starts in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheGuideAndItsButtonLeadsToTheEightTabs() {
		assertEquals(MainActivity.class.getName(), launcherIntent().getComponent().getClassName());
		MainActivity activity = start(launcherIntent());
		// On a first run the guide is shown.
		assertEquals(1, activity.flipper.getDisplayedChild());

		// swipe to the guide's last page and press its button
		ViewPager guide = (ViewPager) activity.findViewById(R.id.guidePager);
		// Moves to page 2, the guide's last page, and settles 500 ms so the page change completes
		// before its button is pressed.
		guide.setCurrentItem(2);
		Ui.settle(Duration.ofMillis(500));
		activity.findViewById(R.id.guide_btn).performClick();
		// The guide button switches to the tabs, which have eight pages from "首页" to "招商合作".
		assertEquals(2, activity.flipper.getDisplayedChild());
		MainPagerAdapter tabs = (MainPagerAdapter) ((ViewPager) activity.findViewById(R.id.fragment_viewpager)).getAdapter();
		assertEquals(8, tabs.getCount());
		assertEquals("首页", tabs.getPageTitle(0));
		assertEquals("招商合作", tabs.getPageTitle(7));
	}

	@Test
	public void laterRunsSkipTheGuide() {
		MainActivity activity = startPastTheGuide();
		assertEquals(2, activity.flipper.getDisplayedChild());
	}

	@Test
	public void startPageImageIsCachedForTheNextSplash() {
		MainActivity activity = startPastTheGuide();
		String url = ShopServer.BASE + "/img/start.png";
		// The start page's URL is saved under loadingUrl, and the test waits until a non-empty
		// cache file exists for that URL.
		assertEquals(url, prefs().getString("loadingUrl", ""));
		File cached = FileCache.getCacheFile(url);
		assertTrue(Ui.waitFor(() -> cached.length() > 0, Duration.ofSeconds(10)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void newerVersionAsksToUpdateAndAFailedDownloadLeavesTheAppRunning() {
		JsonObject version = server.state().object("version");
		// A versionCode of 200 on the server counts as newer than the client and brings up the
		// update dialog, whose text comes from desc.
		version.addProperty("versionCode", 200);
		version.addProperty("desc", "修复已知问题");
		MainActivity activity = startPastTheGuide();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_info)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_btn).getVisibility());

		// the stand-in serves no package, so the download fails
		dialog.findViewById(R.id.dia_btn).performClick();
		// The download fails, and after 2 s the app is still running and still on the tabs.
		Ui.settle(Duration.ofSeconds(2));
		assertFalse(activity.isFinishing());
		assertEquals(2, activity.flipper.getDisplayedChild());
	}

	@Test
	public void forcedUpdateOffersNoCancel() {
		JsonObject version = server.state().object("version");
		version.addProperty("versionCode", 200);
		// force "1" turns the update into a forced one, whose dialog hides the cancel button.
		version.addProperty("force", "1");
		startPastTheGuide();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
	}

	@Test
	public void upToDateClientGetsNoUpdateDialog() {
		startPastTheGuide();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void homeTabShowsTheServersGoodsAndOpensTheirDetails() {
		MainActivity activity = startPastTheGuide();
		RecyclerView list = homeList(activity);
		// header, the three home goods, the end footer
		assertEquals(5, list.getAdapter().getItemCount());
		// Scrolling to row 1 makes it bound before its texts are read.
		list.scrollToPosition(1);
		Ui.settle(Duration.ofMillis(100));
		assertTrue(Lists.texts(list).contains("纯棉T恤"));

		// Row 1 is the first product, p1001, and its details screen gets that id as the uuid
		// extra.
		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent details = nextStarted(activity);
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1001", details.getStringExtra("uuid"));
	}

	@Test
	public void homeEntriesOpenPromotionsRankAndLive() {
		MainActivity activity = startPastTheGuide();
		View header = activity.fragments.get(0).getView();
		header.findViewById(R.id.promotion_img).performClick();
		assertEquals(PromotionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		header.findViewById(R.id.list_img).performClick();
		assertEquals(RankListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		header.findViewById(R.id.live_img).performClick();
		assertEquals(LiveListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void bannersOpenTheProductOrStoreTheyPointAt() {
		MainActivity activity = startPastTheGuide();
		ViewGroup pager = ((HomeFragment) activity.fragments.get(0)).bannerPager;
		List<String> opened = new ArrayList<>();
		// Each child the banner pager holds is clicked, and the screen it opens is recorded as
		// "ShortClassName uuid". endsWith is used because the short class name may begin with a
		// relative package part.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			Intent intent = nextStarted(activity);
			opened.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("uuid"));
		}
		assertTrue(opened.toString(), opened.stream().anyMatch(o -> o.endsWith("GoodDetailsActivity p1001")));
		assertTrue(opened.toString(), opened.stream().anyMatch(o -> o.endsWith("StoreDetailsActivity s01")));
	}

	@Test
	public void twoBannersScrollByThemselves() {
		MainActivity activity = startPastTheGuide();
		HomeFragment home = (HomeFragment) activity.fragments.get(0);
		int before = home.bannerPager.getCurrentItem();
		Ui.settle(Duration.ofSeconds(3));
		// The assertion needs exactly one advance of the banner within the 3 s settle.
		assertEquals(before + 1, home.bannerPager.getCurrentItem());
	}

	@Test
	public void pullToRefreshReloadsTheHome() {
		MainActivity activity = startPastTheGuide();
		// The product is renamed on the server after the first load, so only a reload can show the
		// new name.
		server.state().array("products").get(0).getAsJsonObject().addProperty("productName", "亚麻衬衫");
		HomeFragment home = (HomeFragment) activity.fragments.get(0);
		home.swipeLayout.setRefreshing(true);
		RecyclerView list = homeList(activity);
		// Each poll scrolls row 1 back into view and idles the main looper 100 ms so the rebound
		// row shows fresh text.
		assertTrue(Ui.waitFor(() -> {
			list.scrollToPosition(1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return Lists.texts(list).contains("亚麻衬衫");
		}, Duration.ofSeconds(10)));
	}

	@Test
	public void deepLinkOpensTheLiveRoomList() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("piaochonghui://open?content=L100"));
		link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The package is set on the link so it resolves in-app, and the manifest must route it to
		// MainActivity.
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		// This test uses start() rather than Screens, so is_first is cleared here to skip the
		// guide.
		prefs().edit().putBoolean("is_first", false).commit();
		MainActivity activity = start(link);
		Intent live = nextStarted(activity);
		assertEquals(LiveListActivity.class.getName(), live.getComponent().getClassName());
		// The link's content parameter L100 reaches the live list as liveUuid.
		assertEquals("L100", live.getStringExtra("liveUuid"));
	}

	@Test
	public void everyTabShowsItsFirstLoad() {
		MainActivity activity = startPastTheGuide();
		List<String> shown = new ArrayList<>();
		// Starts at 1 to skip the home tab, gathering the texts of every other tab's first load.
		for (int i = 1; i < activity.fragments.size(); i++) {
			shown.addAll(Lists.texts(activity.fragments.get(i).getView()));
		}
		assertTrue(shown.toString(), shown.contains("蜂鸟自营店"));
		assertTrue(shown.toString(), shown.contains("服饰箱包"));
		assertTrue(shown.toString(), shown.contains("每天精选好物"));
		assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("满100")));
	}

	@Test
	public void cartBadgeShowsTheServersCountAndFollowsAppStateChanges() {
		// Storing u01 before start makes the badge show that customer's server cart count, 2.
		prefs().edit().putString("login_inform", "u01").commit();
		MainActivity activity = startPastTheGuide();
		assertTrue(activity.badgeView.isShown());
		assertEquals("2", activity.badgeView.getText().toString());

		JsonObject line = new JsonObject();
		line.addProperty("productId", "p1002");
		line.addProperty("stockUuid", "k1002");
		line.addProperty("buyNum", 1);
		server.state().cart("u01").add(line);
		// A line is added to u01's cart on the server, and setState(1) on AppManager is followed
		// by the badge reloading to 3.
		AppManager.getInstance().setState(1);
		assertTrue(Ui.waitFor(() -> "3".equals(activity.badgeView.getText().toString()), Duration.ofSeconds(10)));
	}

	@Test
	public void emptyCartHidesTheBadge() {
		prefs().edit().putString("login_inform", "u02").commit();
		MainActivity activity = startPastTheGuide();
		// u02 has an empty cart, so the badge stays hidden.
		assertFalse(activity.badgeView.isShown());
	}

	@Test
	public void topBarButtonsAskForLoginWhenNobodyIsLoggedIn() {
		MainActivity activity = startPastTheGuide();
		// With nobody logged in, each of the four buttons opens the login screen instead of its
		// own screen.
		for (int id : new int[] { R.id.scan_btn, R.id.footprint_btn, R.id.personel_btn, R.id.trolleys_btn }) {
			activity.findViewById(id).performClick();
			assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		}
	}

	@Test
	public void scannedProductCodeOpensTheProductAndOthersAreRefused() {
		prefs().edit().putString("login_inform", "u01").commit();
		MainActivity activity = startPastTheGuide();
		activity.findViewById(R.id.scan_btn).performClick();
		Intent scan = nextStarted(activity);
		assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
		// skipType=201 with cid p1003 and source qr opens that product's details, carrying the
		// uuid and the source.
		Intent result = new Intent().putExtra("result", "http://x/p?skipType=201&cid=p1003&source=qr");
		// receiveResult matches the result to the popped scan intent and delivers it to the
		// activity's result handler.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
		Intent details = nextStarted(activity);
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1003", details.getStringExtra("uuid"));
		assertEquals("qr", details.getStringExtra("source"));

		activity.findViewById(R.id.scan_btn).performClick();
		// Plain text that is not a shop code is refused with a toast and opens nothing.
		shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, new Intent().putExtra("result", "hello"));
		assertEquals("此二维码不属于蜂鸟商城，试试其它二维码吧", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesEveryScreen() {
		MainActivity activity = startPastTheGuide();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back shows a toast and keeps the app open. A second back soon after finishes
		// it and sends exitAction as the last broadcast.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(ExitIntentConstants.exitAction, sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void backInLandscapeTurnsToPortraitFirst() {
		MainActivity activity = startPastTheGuide();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Both the activity's own configuration and the one passed in are set to landscape, and
		// the search bar is hidden in landscape.
		activity.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(landscape);
		assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());

		// In landscape, back requests portrait instead of leaving.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void aStartPageImageCutOffInTransferLeavesNoCacheFile() throws Exception {
		// A loopback server on a free port with a backlog of 1; the 10 s accept timeout makes the
		// test fail rather than hang if the client never connects.
		try (ServerSocket images = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			images.setSoTimeout(10000);
			String url = "http://127.0.0.1:" + images.getLocalPort() + "/cut.png";
			server.state().object("startPage").addProperty("url", url);
			startPastTheGuide();
			try (Socket client = images.accept()) {
				// The response is chunked and announces a chunk of 0x400 = 1024 bytes but sends
				// only 10 before the socket closes, so the transfer is cut off.
				client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
						+ "400\r\n0123456789").getBytes(StandardCharsets.US_ASCII));
				client.getOutputStream().flush();
				Thread.sleep(200);
			}
			File cached = FileCache.getCacheFile(url);
			Ui.settle(Duration.ofSeconds(1));
			// After the cut-off download no cache file is left for the URL.
			assertFalse(cached.exists());
		}
	}
}
