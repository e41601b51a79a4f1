/*
 * Exercises the screen that starts a live broadcast, opened the way the personal centre's grid
 * opens it, against a stub shop server and a stub live server built over the shop's state. Setup
 * saves a login for u01 and sets its allowLive to 1 so the shop server accepts live creation; the
 * refusal test flips it to 0. A successful start must add a live to the shop's "lives" array,
 * leave StartliveActivity.session valid, delete the local cover file and hand over to
 * LiveTelecastActivity. Because session is static, the test that needs it absent clears it first.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.personal.PersonalActivity;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveTelecastActivity;
import com.elmetra.shopping.stub.LiveServer;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starting a live from the personal centre: the shop server creates it, the live SDK logs the host in. */
@RunWith(RobolectricTestRunner.class)
public class StartliveActivityTest {

	private ShopServer shop;
	private LiveServer live;

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		// Built over the shop's state, so both stubs see the same customers and lives.
		live = LiveServer.start(shop.state());
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		// With allowLive 1 the shop server lets u01 create a live.
		u01().addProperty("allowLive", 1);
	}

	@After
	public void stop() {
		// Stopped in the reverse order of starting.
		live.stop();
		shop.stop();
	}

	private JsonObject u01() {
		return shop.state().array("customers").get(0).getAsJsonObject();
	}

	/** The intent the personal centre's live entry sends. */
	static Intent fromPersonalCentre() {
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		// Waits until the grid holds 10 entries so position 9, clicked next, is present; the
		// wait's result is not asserted.
		Ui.waitFor(() -> ((GridView) personal.findViewById(R.id.personal_grid)).getAdapter().getCount() == 10,
				Duration.ofSeconds(10));
		((GridView) personal.findViewById(R.id.personal_grid)).performItemClick(null, 9, 9);
		// The intent the live entry started, which open() uses to build the start-live screen.
		return shadowOf(personal).getNextStartedActivity();
	}

	static StartliveActivity open() {
		return Robolectric.buildActivity(StartliveActivity.class, fromPersonalCentre()).setup().get();
	}

	@Test
	public void startingALiveOpensTheBroadcastScreen() throws Exception {
		StartliveActivity activity = open();
		// a cover from the gallery, cropped by the host's crop screen
		activity.findViewById(R.id.user_headp).performClick();
		// The cover picker is the latest dialog; item 0 picks from the gallery.
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(picker).clickOnItem(0);
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		// receiveResult hands the gallery result to the request that started that intent, after
		// which the activity starts its crop screen.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		// The crop screen writes to the uri in "output"; the test writes an 8x8 JPEG there before
		// reporting the crop done, after which coverPath must exist.
		Uri output = crop.getParcelableExtra("output");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
				new FileOutputStream(output.getPath()));
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertTrue(new File(activity.coverPath).exists());

		((EditText) activity.findViewById(R.id.tv_live_info)).setText("新茶试饮");
		// no share platform
		activity.findViewById(R.id.startlive_weixin).performClick();
		// After the startlive_weixin click above, no share platform is chosen, so starting goes
		// straight to the broadcast screen.
		activity.findViewById(R.id.btn_start_live).performClick();

		// A one-element array lets the lambda keep the intent it polled, since lambdas capture
		// only effectively final locals; each poll consumes one recorded intent.
		Intent[] next = new Intent[1];
		assertTrue(Ui.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, Duration.ofSeconds(15)));
		assertEquals(LiveTelecastActivity.class.getName(), next[0].getComponent().getClassName());
		// The stub already holds two lives, so the new one is "l03", stored at index 2 of "lives".
		assertEquals("l03", next[0].getStringExtra("liveUuid"));
		assertEquals("小蜂鸟", next[0].getStringExtra("nickName"));
		JsonObject created = shop.state().array("lives").get(2).getAsJsonObject();
		assertEquals("新茶试饮", created.get("title").getAsString());
		assertEquals("u01", created.get("userUuid").getAsString());
		assertTrue(StartliveActivity.session.isValid());
		// The uploaded cover is stored under a path ending in "/img/l03.png", and the local cover
		// file is deleted afterwards.
		assertTrue(created.get("coverImagePicPath").getAsString().endsWith("/img/l03.png"));
		assertFalse(new File(activity.coverPath).exists());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Types the title and presses start without waiting; callers wait for the outcome they expect.
	 */
	private static void start(StartliveActivity activity, String title) {
		((EditText) activity.findViewById(R.id.tv_live_info)).setText(title);
		activity.findViewById(R.id.btn_start_live).performClick();
	}

	@Test
	public void theChosenPlatformSharesTheLiveBeforeTheBroadcast() {
		StartliveActivity activity = open();
		// WeChat, the default, is not installed here: the screen stays
		start(activity, "新茶试饮");
		// The default platform is unavailable, so the screen toasts and starts nothing, while live
		// l03 has already been created.
		assertTrue(Ui.waitFor(() -> "未安装此应用".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(15)));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// QQ answers (cancelled) and the broadcast opens for the live already made
		activity.findViewById(R.id.startlive_qq).performClick();
		// Pressing start again with startlive_qq chosen opens the broadcast for the same live:
		// "lives" still has 3 entries, so no second live is made.
		activity.findViewById(R.id.btn_start_live).performClick();
		Ui.settle(Duration.ofMillis(200));
		assertEquals("l03", shadowOf(activity).getNextStartedActivity().getStringExtra("liveUuid"));
		assertEquals(3, shop.state().array("lives").size());
	}

	@Test
	public void anEmptyOrEmojiTitleOrARefusedLiveStartsNothing() {
		// Clears the static session another test may have left, so the final assertNull proves
		// this test created none.
		StartliveActivity.session = null;
		StartliveActivity activity = open();
		start(activity, "");
		// An empty title shows one toast, whose text is not checked.
		assertEquals(1, ShadowToast.shownToastCount());
		start(activity, "开播\u2600");
		assertEquals("直播标题不可以包含表情哦", ShadowToast.getTextOfLatestToast());
		// the server refuses a customer not allowed to broadcast
		u01().addProperty("allowLive", 0);
		start(activity, "新茶试饮");
		// The third toast is the server's refusal; the short settle lets any late callback run
		// before checking there is no session, no broadcast screen and still only 2 lives.
		assertTrue(Ui.waitFor(() -> ShadowToast.shownToastCount() == 3, Duration.ofSeconds(10)));
		Ui.settle(Duration.ofMillis(200));
		assertNull(StartliveActivity.session);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(2, shop.state().array("lives").size());
	}
}
