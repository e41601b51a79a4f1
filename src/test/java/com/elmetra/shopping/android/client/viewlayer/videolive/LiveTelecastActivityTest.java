/*
 * Tests for LiveTelecastActivity, the broadcaster's screen, run against a stub ShopServer and a
 * LiveServer on the same state. The setup lets the first customer go live and registers a back and
 * a front camera with ShadowCamera. startLive() runs StartliveActivity with a title, presses start
 * and returns the intent it opens. The tests build the broadcast screen from that intent. Checks
 * go through the third lives record, which starting creates, and FFMuxer.last. They also use
 * StartliveActivity's static publisher and session, and a count of camera threads. stop() destroys
 * the screen only if the test has not already destroyed it.
 */
package com.elmetra.shopping.android.client.viewlayer.videolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.EditText;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.startlive.StartliveActivity;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;
import com.taldelor.live.chat.Ack;
import com.taldelor.live.chat.GLChatSession;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.publisher.GLRoomPublisher;
import com.taldelor.live.publisher.GLVideoView;
import com.taldelor.live.publisher.sdk.FFMuxer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The broadcaster's screen: camera preview, publishing to the live's upload url, the live state on the server. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class LiveTelecastActivityTest {

	private ShopServer shop;
	private LiveServer live;
	/** The broadcast, destroyed after each test so that its chat stops reconnecting. */
	private ActivityController<LiveTelecastActivity> screen;

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		live = LiveServer.start(shop.state());
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		// allowLive is set to 1 on the first customer before any live is started.
		shop.state().array("customers").get(0).getAsJsonObject().addProperty("allowLive", 1);
		// the host's cameras
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		// Camera ids 0 and 1 are the back and front cameras. The front one has orientation 270.
		ShadowCamera.addCameraInfo(1, front);
	}

	@After
	public void stop() {
		if (screen != null && !screen.get().isDestroyed()) {
			screen.destroy();
		}
		live.stop();
		shop.stop();
	}

	/** Starts a live on the start screen and returns the intent it opens the broadcast with. */
	private static Intent startLive() {
		StartliveActivity start = Robolectric.buildActivity(StartliveActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StartliveActivity.class)
						.putExtra("UserInforDetail", userInfo())).setup().get();
		((EditText) start.findViewById(R.id.tv_live_info)).setText("新茶试饮");
		// The startlive_weixin option is pressed before start, as part of the start screen's
		// normal flow.
		start.findViewById(R.id.startlive_weixin).performClick();
		start.findViewById(R.id.btn_start_live).performClick();
		// A one-element array lets the lambda keep the started intent while waitFor polls for up
		// to fifteen seconds.
		Intent[] next = new Intent[1];
		assertTrue(Ui.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null, Duration.ofSeconds(15)));
		return next[0];
	}

	/**
	 * The host's nickName and imgUrl, passed to the start screen as the UserInforDetail extra. The
	 * broadcast later shows the nickname as anchor_name.
	 */
	private static com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail userInfo() {
		return new com.google.gson.Gson().fromJson("{\"nickName\":\"小蜂鸟\",\"imgUrl\":\"http://127.0.0.1:18080/img/u01.png\"}",
				com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail.class);
	}

	/** The camera threads of broadcast views still running. */
	private static long cameraThreads() {
		// Counts live threads named CameraHandlerThread anywhere in the JVM, so the test compares
		// against a count taken before the screen opens.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && "CameraHandlerThread".equals(t.getName())).count();
	}

	private JsonObject created() {
		// Index 2 is the live that startLive creates, after the two lives already in the state.
		return shop.state().array("lives").get(2).getAsJsonObject();
	}

	@Test
	public void theBroadcastPublishesToTheLiveAndEndsIt() {
		long cameraThreads = cameraThreads();
		screen = Robolectric.buildActivity(LiveTelecastActivity.class, startLive()).setup();
		LiveTelecastActivity activity = screen.get();
		// Opening the broadcast adds exactly one camera thread.
		assertEquals(cameraThreads + 1, cameraThreads());
		GLVideoView view = (GLVideoView) activity.findViewById(R.id.telecast_video_view);
		// Robolectric creates no real surface, so each surface callback is told by hand that a 720
		// × 1280 surface exists. That lets publishing begin.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(view.getHolder());
			c.surfaceChanged(view.getHolder(), 0, 720, 1280);
		}
		assertTrue(Ui.waitFor(() -> created().get("recordingStatus").getAsInt() == 1, Duration.ofSeconds(15)));
		// The muxer publishes to room r03 on the local server, with a token in the url.
		assertTrue(FFMuxer.last.url.startsWith("rtmp://127.0.0.1/cdn0/r03?token="));
		assertEquals("小蜂鸟", ((android.widget.TextView) activity.findViewById(R.id.anchor_name)).getText().toString());
		assertTrue(FFMuxer.last.open);

		// a viewer's chat message shows in the host's chat list
		GLRoomSession viewer = GLCore.createSession("r03", "v03", "guest7", RoomIdType.TALDELOR);
		Integer[] answer = new Integer[1];
		viewer.auth((code, token) -> answer[0] = code);
		assertTrue(Ui.waitFor(() -> answer[0] != null, Duration.ofSeconds(10)));
		GLChatSession chat = new GLChatSession(viewer);
		// The answer holder is cleared and reused for the chat send and then the recording
		// callback.
		answer[0] = null;
		chat.login((Ack) data -> chat.sendText("主播好", (Ack) sent -> answer[0] = sent.getCode()));
		assertTrue(Ui.waitFor(() -> activity.messages.size() == 1, Duration.ofSeconds(10)));
		assertEquals("主播好", activity.messages.get(0).getText());

		// a recording shorter than two minutes is not kept
		assertTrue(StartliveActivity.publisher.beginRecording());
		StartliveActivity.publisher.endRecording((code, none) -> answer[0] = code);
		// The test waits for endRecording to report code -109.
		assertTrue(Ui.waitFor(() -> answer[0] != null && answer[0] == -109, Duration.ofSeconds(5)));

		// ending the live stops publishing: the server's live state goes back to 0
		activity.findViewById(R.id.live_cancle_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertTrue(activity.isFinishing());
		// The controller is destroyed here, so stop() later finds the screen destroyed and skips
		// it.
		screen.destroy();
		assertTrue(Ui.waitFor(() -> created().get("recordingStatus").getAsInt() == 0, Duration.ofSeconds(10)));
		assertFalse(FFMuxer.last.open);
		// After the screen ends, the muxer is closed and the start screen's session is no longer
		// valid.
		assertFalse(StartliveActivity.session.isValid());
		// the camera's thread ends with the screen
		Ui.waitFor(() -> cameraThreads() == cameraThreads, Duration.ofSeconds(5));
		assertEquals(cameraThreads, cameraThreads());
	}

	@Test
	public void aLoginOfTheHostElsewhereEndsTheBroadcastHere() {
		screen = Robolectric.buildActivity(LiveTelecastActivity.class, startLive()).setup();
		LiveTelecastActivity activity = screen.get();
		// A second session for r03 with the host's credentials h03 and the same nickname.
		GLRoomSession elsewhere = GLCore.createSession("r03", "h03", "小蜂鸟", RoomIdType.TALDELOR);
		Integer[] answer = new Integer[1];
		elsewhere.auth((code, token) -> answer[0] = code);
		assertTrue(Ui.waitFor(() -> answer[0] != null, Duration.ofSeconds(10)));
		// A publisher login from this second session makes the broadcast here finish, with a toast
		// about the login elsewhere.
		new GLRoomPublisher(elsewhere).login(true, null);
		assertTrue(Ui.waitFor(activity::isFinishing, Duration.ofSeconds(10)));
		assertEquals("账号在别的地方登录，被强制踢出", ShadowToast.getTextOfLatestToast());
	}
}
