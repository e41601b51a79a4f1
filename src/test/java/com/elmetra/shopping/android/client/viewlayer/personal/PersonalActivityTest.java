/*
 * Tests the personal-centre screen against a stub server with user u01 logged in. It covers the
 * profile header, the grid menu and the screen each entry opens, the once-a-day sign-in that earns
 * points, a profile the server refuses, the optional live entry and the back key. The helpers open
 * the screen either from the main screen's button or from a bare intent. They then wait for the
 * profile to load. u01() reads and edits the server's own customer record, so a test can change
 * what the server answers or check what it wrote.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.integral.IntegralActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.startlive.StartliveActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private JsonObject u01() {
		// The first seeded customer, returned as the live object, so edits to it change later
		// server replies.
		return server.state().array("customers").get(0).getAsJsonObject();
	}

	/** Opens the personal centre the way the main screen's personal button does. */
	static Intent fromMain() {
		MainActivity main = Screens.mainPastTheGuide();
		main.findViewById(R.id.personel_btn).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static PersonalActivity open(Intent intent) {
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
		// Waits up to 10 s for the profile to arrive, but the wait's outcome is not checked. A
		// refused profile therefore returns after the timeout with mUserInfo still null.
		Ui.waitFor(() -> personal.mUserInfo != null, Duration.ofSeconds(10));
		return personal;
	}

	static PersonalActivity open() {
		return open(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
	}

	/**
	 * Builds each cell from the adapter instead of reading the grid's children, so every entry's
	 * label is read whatever has been laid out.
	 */
	private static List<String> menu(PersonalActivity personal) {
		GridView grid = (GridView) personal.findViewById(R.id.personal_grid);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			labels.add(((TextView) item.findViewById(R.id.personal_menu_text)).getText().toString());
		}
		return labels;
	}

	@Test
	public void showsTheUserAndEachMenuEntryOpensItsScreen() {
		PersonalActivity personal = open(fromMain());
		assertEquals("小蜂鸟", personal.personal_name.getText().toString());
		assertEquals(View.VISIBLE, personal.personal_sign.getVisibility());
		// On a first visit the guide popup is open.
		assertTrue(personal.mPopWindow.isShowing());
		// Nine entries without the live entry, which appears as a tenth only when the server
		// allows it.
		assertEquals(9, menu(personal).size());
		assertEquals(R.drawable.selector_personal_message, shadowOf(personal.personal_mes.getBackground()).getCreatedFromResId());

		GridView grid = (GridView) personal.findViewById(R.id.personal_grid);
		List<Intent> opened = new ArrayList<>();
		// Each click must start exactly one screen, so the list below lines up index by index with
		// the grid positions.
		for (int i = 0; i < 9; i++) {
			grid.performItemClick(null, i, i);
			opened.add(shadowOf(personal).getNextStartedActivity());
		}
		assertEquals(Arrays.asList("OrderListActivity", "UserCollectActivity", "UserFootActivity", "CouponActivity",
				"UserInformationActivity", "MoneyActivity", "SettingsActivity", "IntegralActivity", "ChatActivity"),
				opened.stream().map(i -> i.getComponent().getClassName().replaceAll(".*\\.", "")).collect(Collectors.toList()));
		// Index 4 (user information) carries the loaded profile. Index 5 (wallet) carries the
		// balance as a string. Index 8 (chat) carries a fixed receiver type.
		assertEquals("u01", ((UserInforDetail) opened.get(4).getSerializableExtra("UserInforDetail")).getCustomerUuid());
		assertEquals("20.00", opened.get(5).getStringExtra("money"));
		assertEquals("group-platform", opened.get(8).getStringExtra("receiverType"));
		// Opening the points screen from its intent shows u01's seeded 320 points.
		IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, opened.get(7)).setup().get();
		assertEquals("320", ((TextView) points.findViewById(R.id.integral_number)).getText().toString());

		// The message button, outside the grid, opens the order notices.
		personal.findViewById(R.id.personal_mes).performClick();
		assertTrue(shadowOf(personal).getNextStartedActivity().getComponent().getClassName().endsWith("OrderNoticeActivity"));
	}

	@Test
	public void signInOncePerDayEarnsPoints() {
		PersonalActivity personal = open();
		personal.personal_sign.performClick();
		assertTrue(Ui.waitFor(() -> personal.personal_sign.getVisibility() == View.GONE, Duration.ofSeconds(10)));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		// One sign-in adds 5 points on the server: 320 becomes 325.
		assertEquals(325, u01().get("integral").getAsInt());

		// the next visit knows the day is signed
		PersonalActivity again = open();
		assertEquals(View.GONE, again.personal_sign.getVisibility());
		// and the first-run guide shows only once
		assertFalse(again.mPopWindow.isShowing());
	}

	@Test
	public void aRefusedSignInKeepsTheButton() {
		PersonalActivity personal = open();
		// Marks today as already signed on the server, so the sign-in is refused. The button stays
		// visible and the points stay at 320.
		u01().addProperty("signedOn", java.time.LocalDate.now().toString());
		personal.personal_sign.performClick();
		assertTrue(Ui.waitFor(() -> "签到失败了，再试试吧".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertEquals(View.VISIBLE, personal.personal_sign.getVisibility());
		assertEquals(320, u01().get("integral").getAsInt());
	}

	@Test
	public void aRefusedProfileLeavesTheWalletEntryClosed() {
		// a login the server no longer knows: it refuses the profile
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u99", true);
		// Built directly instead of with open(), which would wait its full 10 s for a profile that
		// never comes. The closing of the loading dialog marks the end of the failed load.
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, fromMain()).setup().get();
		assertTrue(Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(10)));
		assertEquals(null, personal.mUserInfo);

		((GridView) personal.findViewById(R.id.personal_grid)).performItemClick(null, 5, 5);
		assertEquals(null, shadowOf(personal).getNextStartedActivity());
		assertFalse(personal.isFinishing());
	}

	@Test
	public void liveEntryAppearsWhenAllowedAndAnOpenLiveAsksFirst() {
		// With these two customer fields set, the screen adds a tenth entry, "直播", and switches
		// the message button to its unread background.
		u01().addProperty("allowLive", 2);
		u01().addProperty("badge", 3);
		PersonalActivity personal = open();
		assertEquals("直播", menu(personal).get(9));
		assertEquals(R.drawable.selector_personal_unmes, shadowOf(personal.personal_mes.getBackground()).getCreatedFromResId());
		// reloading on resume adds it only once
		personal.onResume();
		Ui.settle(Duration.ofMillis(500));
		assertEquals(10, menu(personal).size());

		((GridView) personal.findViewById(R.id.personal_grid)).performItemClick(null, 9, 9);
		assertEquals(null, shadowOf(personal).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertEquals(StartliveActivity.class.getName(),
				shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backReturnsToTheMainScreen() {
		PersonalActivity personal = open();
		// The back key goes to the main screen with CLEAR_TOP instead of just finishing.
		personal.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent main = shadowOf(personal).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
