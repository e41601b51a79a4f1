/*
 * Tests for LiveDetailActivity, the viewer's room screen. They run against a stub ShopServer and a
 * LiveServer built on the same state. enter() authorises a session for room r01 and stores it
 * where the live list leaves it. It then opens the screen with the live's extras and waits for the
 * entry message in the activity's messages. The tests inspect the player's shadow (reached through
 * reflection), chat from a second session, the shop's first lives record, popups and dialogs. The
 * screen's controller is static, and stop() destroys it before stopping the servers.
 */
package com.elmetra.shopping.android.client.viewlayer.videolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldelor.live.chat.GLChatSession;
import com.taldelor.live.chat.Message;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.player.nativelib.ShadowTaldelorLivePlayerSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Watching a live: the player, the chat, likes, goods, share, the end of the live, leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {

	private ShopServer shop;
	private LiveServer live;
	/** The room entered, destroyed after each test so that its chat stops reconnecting. */
	private static ActivityController<LiveDetailActivity> screen;

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		// The live server shares the shop's state, so likes, reported chat and recording status
		// show up in the shop's lives records.
		live = LiveServer.start(shop.state());
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stop() {
		if (screen != null) {
			// Destroying the room first and then clearing the field means a test that never
			// entered a room skips this step.
			screen.destroy();
			screen = null;
		}
		live.stop();
		shop.stop();
	}

	private static void await(BooleanSupplier done) {
		assertTrue(Ui.waitFor(done, Duration.ofSeconds(10)));
	}

	private static GLRoomSession authorised(String pwd, String nickName) {
		// A session for room r01 with the given password and nickname. The auth callback is
		// ignored, and readiness is polled through isValid instead.
		GLRoomSession session = GLCore.createSession("r01", pwd, nickName, RoomIdType.TALDELOR);
		session.auth((code, token) -> { });
		await(session::isValid);
		return session;
	}

	/** Entered the way the live list enters a room: its session, then the intent. */
	private static LiveDetailActivity enter() {
		LiveListActivity.currentSession = authorised("v01", "u01");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
				.putExtra("nickName", "茶师阿青").putExtra("iconPicPath", ShopServer.BASE + "/img/a01.png")
				.putExtra("liveUuid", "l01").putExtra("liveTitle", "明前龙井开箱");
		screen = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
		LiveDetailActivity activity = screen.get();
		// The screen counts as connected to the chat once its own entry message is in the message
		// list.
		await(() -> hasText(activity, "智象的登录进入了直播间"));
		return activity;
	}

	private static boolean hasText(LiveDetailActivity activity, String text) {
		for (Message m : activity.messages) {
			if (text.equals(m.getText())) {
				return true;
			}
		}
		return false;
	}

	private static ShadowTaldelorLivePlayerSDK player(LiveDetailActivity activity) {
		// The player sits in private fields, roomPlayer and then player. Its shadow is pulled out
		// to query data source, playback and stream end.
		Object roomPlayer = ReflectionHelpers.getField(activity, "roomPlayer");
		return Shadow.extract(ReflectionHelpers.getField(roomPlayer, "player"));
	}

	private JsonObject l01() {
		return shop.state().array("lives").get(0).getAsJsonObject();
	}

	/** The chat messages the app reported to the shop: robot flag and text of each. */
	private String reported() {
		// Builds one "flag + text;" entry per reported message. For example, a viewer's 你好 with
		// robot flag 0 gives "0你好;".
		String reported = "";
		// Holds the state's lock while reading, as aLiveNotOnAirShowsTheEndedPopup does while
		// writing.
		synchronized (shop.state()) {
			if (!l01().has("messages")) {
				// Empty when the live has no messages key yet.
				return reported;
			}
			for (JsonElement m : l01().getAsJsonArray("messages")) {
				reported += m.getAsJsonObject().get("robotFlag").getAsString() + m.getAsJsonObject().get("text").getAsString() + ";";
			}
		}
		return reported;
	}

	@Test
	public void playsTheLiveAndChatsWithTheRoom() {
		LiveDetailActivity activity = enter();
		await(() -> player(activity).isPlaying());
		// The player plays the room's r01_original stream from one of the numbered cdn paths on
		// the local server.
		assertTrue(player(activity).getDataSource().matches("rtmp://127\\.0\\.0\\.1/cdn\\d/r01_original"));
		assertTrue(ShadowToast.showedToast("开始播放"));

		// another viewer's message shows in the list and is reported to the shop
		GLChatSession other = new GLChatSession(authorised("v01", "guest7"));
		other.login(data -> { });
		await(() -> other.getAccount() != null);
		other.sendText("你好", data -> { });
		await(() -> hasText(activity, "你好"));
		// a goods picture pushed through the chat goes to the goods image, not the list
		other.sendText("智象的图片" + ShopServer.BASE + "/img/p1003.png", data -> { });
		// The image message is routed to liveGoodImage, and the text that carries it never enters
		// the message list.
		await(() -> activity.liveGoodImage.getDrawable() != null);
		assertTrue(!hasText(activity, "智象的图片" + ShopServer.BASE + "/img/p1003.png"));

		// the viewer's own comment
		activity.chatRoom.chatInput.setText("好茶");
		activity.chatRoom.findViewById(R.id.chat_room_send_btn).performClick();
		await(() -> hasText(activity, "智象的评论好茶"));
		// In the report, the other viewer's line has flag 0 and the app's own comment has flag 1.
		await(() -> reported().contains("0你好;") && reported().contains("1智象的评论好茶;"));
	}

	@Test
	public void likesOnceShowsTheGoodsAndTheShareSheetAndLeaves() {
		LiveDetailActivity activity = enter();
		// Two taps count as one like: after the pause lets any second request arrive, the server's
		// likes is 1.
		activity.zanButton.performClick();
		activity.zanButton.performClick();
		await(() -> hasText(activity, "智象的点赞点了赞"));
		Ui.settle(Duration.ofMillis(500));
		assertEquals(1, l01().get("likes").getAsInt());

		activity.robButton.performClick();
		PopupWindow goods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		await(() -> ((android.support.v7.widget.RecyclerView) goods.getContentView().findViewById(R.id.rob_recycler))
				.getAdapter() != null);
		// The goods popup's private goods list holds the live's 2 products once its adapter is
		// set.
		assertEquals(2, ReflectionHelpers.<java.util.List<?>>getField(goods, "goods").size());

		activity.shareButton.performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// Sharing opens a popup. The share url in ShareManager points at this live's share page
		// with liveUuid=l01.
		assertTrue(ReflectionHelpers.<String>getField(ShareManager.getInstance(activity), "shareUrl").contains("/live/share.vhtml?liveUuid=l01"));

		// Leaving asks for confirmation, and pressing confirm finishes the screen.
		activity.findViewById(R.id.live_cancle_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Presses and releases Back, as the system sends it to the screen. */
	private static void pressBack(LiveDetailActivity activity) {
		// Both the down and the up events are sent, because a lone down may not count as a Back
		// press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Ui.settle(Duration.ofMillis(100));
	}

	@Test
	public void backClosesAnOpenChatAndOtherwiseAsksToLeave() {
		LiveDetailActivity activity = enter();
		pressBack(activity);
		Dialog leave = ShadowDialog.getLatestDialog();
		assertTrue(leave != null && leave.isShowing());
		assertEquals("确认离开这个直播间吗？", ((TextView) leave.findViewById(R.id.live_dialog_text)).getText().toString());
		// Cancel closes the leave dialog and keeps the screen open.
		leave.findViewById(R.id.cancel).performClick();

		// with the chat open, Back closes the chat and brings the buttons back, and asks nothing
		activity.commentButton.performClick();
		assertEquals(View.VISIBLE, activity.chatRoom.getVisibility());
		pressBack(activity);
		assertEquals(View.GONE, activity.chatRoom.getVisibility());
		assertEquals(View.VISIBLE, activity.commentButton.getVisibility());
		// The latest dialog is still the cancelled one, so this Back created no new dialog.
		assertSame(leave, ShadowDialog.getLatestDialog());
		assertFalse(leave.isShowing() || activity.isFinishing());
	}

	@Test
	public void theEndOfTheLiveAsksToLeave() {
		LiveDetailActivity activity = enter();
		await(() -> player(activity).isPlaying());
		// A host session, h01, marks the live stopped. The test waits for the shop's
		// recordingStatus to become 0.
		GLRoomSession host = authorised("h01", "茶师阿青");
		host.setLiveStatus(LiveStatus.STOPPED, (code, v) -> { });
		await(() -> l01().get("recordingStatus").getAsInt() == 0);

		// Ending the stream is what makes the screen set its stopDialog. Confirming it finishes
		// the screen.
		player(activity).endStream();
		await(() -> activity.stopDialog != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLiveNotOnAirShowsTheEndedPopup() {
		synchronized (shop.state()) {
			// The live is marked not recording before entering, under the state's lock.
			l01().addProperty("recordingStatus", 0);
		}
		LiveDetailActivity activity = enter();
		await(() -> activity.endPopup != null && activity.endPopup.isShowing());
		// The ended popup shows, and the player is never given a data source.
		assertEquals(null, player(activity).getDataSource());
	}
}
