/*
 * Robolectric tests drive the live list against a ShopServer and a LiveServer built on the shop's
 * state, with u01 logged in. open waits for the two rooms and then a short settle. A room is
 * entered either by laying out the list and clicking a row or directly through a "liveUuid" extra,
 * and awaitStarted polls for the detail screen's intent. An ended or unknown live shows a popup
 * instead of starting anything.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveDetailActivity;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The live list: rooms from the shop server, entering one through the live SDK. */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

	private ShopServer shop;
	private LiveServer live;

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		// Given the shop's state, so both servers serve the same data.
		live = LiveServer.start(shop.state());
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stop() {
		// Stopped in the reverse order of starting.
		live.stop();
		shop.stop();
	}

	private static LiveListActivity open(Intent intent) {
		LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
		assertTrue(Ui.waitFor(() -> activity.liveRooms.size() == 2, Duration.ofSeconds(10)));
		Ui.settle(Duration.ofMillis(200));
		return activity;
	}

	private static void click(LiveListActivity activity, int row) {
		RecyclerView list = activity.recyclerView;
		// Measures and lays out the list at 1080 by 1920 so view holders exist;
		// findViewHolderForAdapterPosition returns null for a row that has not been laid out.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);
		list.findViewHolderForAdapterPosition(row).itemView.performClick();
	}

	private static Intent awaitStarted(LiveListActivity activity) {
		Intent[] next = new Intent[1];
		// The intent is kept in a one-element array because the lambda cannot assign a local.
		// getNextStartedActivity removes what it returns, so the first non-null result must be
		// kept; null comes back on timeout.
		Ui.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, Duration.ofSeconds(10));
		return next[0];
	}

	@Test
	public void aRoomOfTheListOpensItsLive() {
		LiveListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
		RecyclerView list = activity.recyclerView;
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);
		TextView title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_room_title);
		assertEquals("明前龙井开箱", title.getText().toString());

		click(activity, 0);
		Intent detail = awaitStarted(activity);
		assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the room's liveUuid and its nickName from the list data.
		assertEquals("l01", detail.getStringExtra("liveUuid"));
		assertEquals("茶师阿青", detail.getStringExtra("nickName"));
		// The click also leaves a valid static session whose nick name is the logged-in user.
		assertTrue(LiveListActivity.currentSession.isValid());
		assertEquals("u01", LiveListActivity.currentSession.getNickName());
	}

	@Test
	public void aDeepLinkedLiveOpensDirectly() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("liveUuid", "l01");
		LiveListActivity activity = open(intent);
		Intent detail = awaitStarted(activity);
		assertEquals("l01", detail.getStringExtra("liveUuid"));
	}

	@Test
	public void anEndedLiveShowsTheEndedPopup() {
		LiveListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
		// Row 1 is the ended room: the popup shows and no screen is started.
		click(activity, 1);
		assertTrue(Ui.waitFor(() -> activity.popupWindow != null && activity.popupWindow.isShowing(), Duration.ofSeconds(10)));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// an unknown deep-linked live too
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("liveUuid", "l99");
		LiveListActivity linked = open(intent);
		assertTrue(Ui.waitFor(() -> linked.popupWindow != null && linked.popupWindow.isShowing(), Duration.ofSeconds(10)));
		assertNotNull(linked.popupWindow);
	}
}
