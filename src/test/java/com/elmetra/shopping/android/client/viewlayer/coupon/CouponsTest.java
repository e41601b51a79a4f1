/*
 * Robolectric tests cover the coupon tab on the main screen, the my-coupons screen and the coupon
 * notices, against a ShopServer that starts before each test and stops after it. Cases are set up
 * by editing the server's JSON state directly: coupon fields such as takenBy and endTime, extra
 * coupon copies, and "usedCoupons". The screens are then checked through toasts, button texts, the
 * adapter's static page titles and their coupon lists. Login is saved inside each test rather than
 * in startServer, so one test can take the logged-out path first.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The coupon tab, my coupons and the coupon notices. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

	private ShopServer server;
	/**
	 * Set by couponTab so a test can read the intents the main screen starts.
	 */
	private MainActivity main;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** My coupons; the server answers once the pages are laid out, as on a device. */
	private CouponActivity myCoupons() {
		// Built under the state's lock as on the favourites screen; the lock is released on
		// return, before any caller waits on the lists.
		synchronized (server.state()) {
			return Robolectric.buildActivity(CouponActivity.class).setup().get();
		}
	}

	/**
	 * Returns the live object in the server's state, so edits through it change what the server
	 * answers next.
	 */
	private JsonObject coupon(int i) {
		return server.state().array("coupons").get(i).getAsJsonObject();
	}

	private CouponFragment couponTab() {
		main = Screens.mainPastTheGuide();
		CouponFragment tab = Screens.tab(main, CouponFragment.class);
		assertTrue(Ui.waitFor(() -> tab.coupons.size() == 2, Duration.ofSeconds(10)));
		return tab;
	}

	private static TextView useButton(CouponFragment tab, int position) {
		return (TextView) Lists.row(tab.recyclerView, position).findViewById(R.id.coupon_use_btn);
	}

	private static boolean toast(String text) {
		return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
	}

	@Test
	public void receivedCouponIsMarkedAndAppearsInMyCouponsAndItsNotices() {
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		CouponFragment tab = couponTab();
		useButton(tab, 0).performClick();
		assertTrue(toast("成功领取了全场通用优惠劵"));
		assertEquals("已领取", useButton(tab, 0).getText().toString());
		// The server records the claim by adding u01 to the coupon's takenBy array.
		assertTrue(coupon(0).getAsJsonArray("takenBy").contains(new com.google.gson.JsonPrimitive("u01")));

		CouponActivity mine = myCoupons();
		assertTrue(Ui.waitFor(() -> mine.unusedFragment.coupons.size() == 1, Duration.ofSeconds(10)));
		assertEquals("cp01", mine.unusedFragment.coupons.get(0).getCouponUuid());
		assertEquals("未使用(1)", CouponPagerAdapter.pageTitles[0]);
		assertEquals(0, mine.usedFragment.coupons.size());
		assertEquals(2, mine.badgeCount); // and the seeded notice

		CouponNoticeActivity notices = Robolectric.buildActivity(CouponNoticeActivity.class).setup().get();
		assertTrue(Ui.waitFor(() -> notices.messages.size() == 2, Duration.ofSeconds(10)));
		TextView button = (TextView) Lists.row(notices.recyclerView, 0)
				.findViewById(R.id.coupon_use_btn);
		assertEquals("请立即使用", button.getText().toString());
		assertEquals("全场通用", notices.messages.get(0).getContent());
	}

	@Test
	public void takenAndExpiredCouponsAreRefusedAndNobodyLoggedInIsSentToLogin() {
		CouponFragment tab = couponTab();
		useButton(tab, 0).performClick();
		// With nobody logged in, the claim click starts the login screen instead of calling the
		// server.
		assertEquals(LoginAndRegisterActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		PrefsUtils.saveLoginInfo(app(), "u01", true);
		coupon(0).getAsJsonArray("takenBy").add("u01");
		useButton(tab, 0).performClick();
		assertTrue(toast("不要太贪心哦，您已领取过此优惠劵"));
		// Setting endTime to 1000 makes the server treat the second coupon as expired, so the
		// claim is refused and its takenBy stays empty.
		coupon(1).addProperty("endTime", 1000L);
		useButton(tab, 1).performClick();
		assertTrue(toast("很遗憾优惠券领取失败了，优惠券已失效"));
		assertEquals(0, coupon(1).getAsJsonArray("takenBy").size());
	}

	@Test
	public void couponListReloadsWhenTheAppStateAsks() {
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		CouponFragment tab = couponTab();
		coupon(1).getAsJsonArray("takenBy").add("u01");
		// The server is changed first; setting the app state to 3 is what the tab reloads on,
		// after which the second coupon reads as collected.
		AppManager.getInstance().setState(3);
		assertTrue(Ui.waitFor(() -> tab.coupons.get(1).isCollect(), Duration.ofSeconds(10)));
		assertEquals("已领取", useButton(tab, 1).getText().toString());
	}

	@Test
	public void myCouponsSortsByStateAndPagesOnScroll() {
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		JsonArray coupons = server.state().array("coupons");
		// Adds twelve copies of coupon 0 as cx0 to cx11, each taken by u01, with pageTime falling
		// by one per copy, so cx11 has the smallest and ends last. The copies are made before
		// coupon 0 itself gets u01 and an endTime of 1000, so they stay unused rather than
		// expired.
		for (int i = 0; i < 12; i++) {
			JsonObject c = coupon(0).deepCopy();
			c.addProperty("couponUuid", "cx" + i);
			c.addProperty("pageTime", String.valueOf(1764000000000L - i));
			c.getAsJsonArray("takenBy").add("u01");
			coupons.add(c);
		}
		coupon(0).getAsJsonArray("takenBy").add("u01");
		coupon(0).addProperty("endTime", 1000L);
		coupon(1).getAsJsonArray("takenBy").add("u01");
		JsonArray used = new JsonArray();
		used.add("cp02");
		// Listing cp02 under u01 in usedCoupons moves it to the used tab, giving 12 unused, 1 used
		// (cp02) and 1 expired (cp01).
		server.state().object("usedCoupons").add("u01", used);

		CouponActivity mine = myCoupons();
		// The first page holds only ten of the twelve unused coupons.
		assertTrue(Ui.waitFor(() -> mine.unusedFragment.coupons.size() == 10, Duration.ofSeconds(10)));
		assertEquals("未使用(12)", CouponPagerAdapter.pageTitles[0]);
		assertEquals("已使用(1)", CouponPagerAdapter.pageTitles[1]);
		assertEquals("已过期(1)", CouponPagerAdapter.pageTitles[2]);
		assertEquals("cp02", mine.usedFragment.coupons.get(0).getCouponUuid());
		assertEquals("cp01", mine.expiredFragment.coupons.get(0).getCouponUuid());

		// Scrolling toward position 10 and settling for two seconds is what requests the next
		// page, which brings the last two copies with cx11 at the end.
		mine.unusedFragment.recyclerView.smoothScrollToPosition(10);
		Ui.settle(Duration.ofSeconds(2));
		assertTrue(Ui.waitFor(() -> mine.unusedFragment.coupons.size() == 12, Duration.ofSeconds(10)));
		assertEquals("cx11", mine.unusedFragment.coupons.get(11).getCouponUuid());
	}

	@Test
	public void myCouponsFillTheirOwnTabsWhenTheSystemRecreatesTheScreen() {
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		coupon(0).getAsJsonArray("takenBy").add("u01");
		ActivityController<CouponActivity> mine = Robolectric.buildActivity(CouponActivity.class).setup();
		// Recreated without the lock; the new instance's fragments must be attached and its unused
		// tab must load the one taken coupon by itself.
		mine.recreate();
		CouponActivity again = mine.get();
		assertTrue(Ui.waitFor(() -> again.unusedFragment.coupons.size() == 1, Duration.ofSeconds(10)));
		assertTrue(again.unusedFragment.isAdded());
		assertTrue(again.expiredFragment.isAdded());
	}
}
