package com.elmetra.shopping.android.client.viewlayer.videolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.EditText;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.startlive.StartliveActivity;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.publisher.GLRoomPublisher;
import com.taldelor.live.publisher.sdk.FFMuxer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's broadcast: camera preview, publishing to the room, ending it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTelecastActivityTest {

	private ShopServer shop;
	private LiveServer live;

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		live = LiveServer.start(shop.state());
		// the host device's back and front cameras
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			info.orientation = 90;
			ShadowCamera.addCameraInfo(facing, info);
		}
	}

	@After
	public void stop() {
		live.stop();
		shop.stop();
	}

	private static void await(BooleanSupplier done) {
		assertTrue(Ui.waitFor(done, Duration.ofSeconds(15)));
	}

	/** Started the way the app starts it: a live started on StartliveActivity, then its surface shown. */
	private ActivityController<LiveTelecastActivity> broadcast() {
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		UserInforDetail user = new Gson().fromJson("{\"nickName\":\"小蜂鸟\",\"imgUrl\":\"" + ShopServer.BASE
				+ "/img/u01.png\"}", UserInforDetail.class);
		StartliveActivity start = Robolectric.buildActivity(StartliveActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StartliveActivity.class).putExtra("UserInforDetail", user))
				.setup().get();
		((EditText) start.findViewById(R.id.tv_live_info)).setText("茶园直播");
		start.findViewById(R.id.startlive_weixin).performClick();
		start.findViewById(R.id.btn_start_live).performClick();
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);

		ActivityController<LiveTelecastActivity> controller = Robolectric.buildActivity(LiveTelecastActivity.class, next[0]).setup();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(
				controller.get().findViewById(R.id.telecast_video_view))).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 1, 720, 1280);
		}
		return controller;
	}

	private JsonObject created() {
		return shop.state().array("lives").get(2).getAsJsonObject();
	}

	@Test
	public void publishesTheLiveUntilTheHostEndsIt() {
		ActivityController<LiveTelecastActivity> controller = broadcast();
		await(() -> created().get("recordingStatus").getAsInt() == 1);
		await(() -> ShadowToast.showedToast("开始直播"));
		FFMuxer muxer = FFMuxer.opened.get(FFMuxer.opened.size() - 1);
		assertTrue(muxer.url, muxer.url.matches("rtmp://127\\.0\\.0\\.1/cdn\\d/r03\\?token=.+"));
		assertTrue(muxer.open);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		StartliveActivity.publisher.switchCamera();
		await(() -> ShadowCamera.getLastOpenedCameraId() == 0);

		controller.get().findViewById(R.id.live_cancle_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		await(() -> created().get("recordingStatus").getAsInt() == 0);
		assertTrue(!muxer.open);
	}

	@Test
	public void aForcedLoginElsewhereEndsTheBroadcast() {
		ActivityController<LiveTelecastActivity> controller = broadcast();
		await(() -> created().get("recordingStatus").getAsInt() == 1);
		GLRoomSession other = GLCore.createSession("r03", created().get("hostPassword").getAsString(), "小蜂鸟",
				RoomIdType.TALDELOR);
		other.auth((code, token) -> new GLRoomPublisher(other).login(true, null));
		await(() -> controller.get().isFinishing());
		assertTrue(ShadowToast.showedToast("账号在别的地方登录，被强制踢出"));
	}
}
