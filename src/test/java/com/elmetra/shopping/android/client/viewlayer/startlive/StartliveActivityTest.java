package com.elmetra.shopping.android.client.viewlayer.startlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveTelecastActivity;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldelor.live.core.model.Role;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starting a live: the shop creates it and its room, the SDK logs the host in. */
@RunWith(RobolectricTestRunner.class)
public class StartliveActivityTest {

	private ShopServer shop;
	private LiveServer live;

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		live = LiveServer.start(shop.state());
	}

	@After
	public void stop() {
		live.stop();
		shop.stop();
	}

	/** Opened as the personal centre opens it, for a logged-in customer with their profile. */
	private static StartliveActivity open() {
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		UserInforDetail user = new Gson().fromJson("{\"nickName\":\"小蜂鸟\",\"imgUrl\":\"" + ShopServer.BASE
				+ "/img/u01.png\",\"allowLive\":1}", UserInforDetail.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartliveActivity.class)
				.putExtra("UserInforDetail", user);
		StartliveActivity activity = Robolectric.buildActivity(StartliveActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.tv_live_info)).setText("茶园直播");
		// no share platform: straight to the broadcast
		activity.findViewById(R.id.startlive_weixin).performClick();
		return activity;
	}

	@Test
	public void startingALiveCreatesItsRoomAndOpensTheBroadcast() {
		StartliveActivity activity = open();
		activity.findViewById(R.id.btn_start_live).performClick();
		Intent[] next = new Intent[1];
		assertTrue(Ui.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, Duration.ofSeconds(15)));
		assertEquals(LiveTelecastActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("小蜂鸟", next[0].getStringExtra("nickName"));

		JsonObject created = shop.state().array("lives").get(2).getAsJsonObject();
		assertEquals(created.get("liveUuid").getAsString(), next[0].getStringExtra("liveUuid"));
		assertEquals("u01", created.get("userUuid").getAsString());
		assertEquals(Role.HOST, StartliveActivity.session.getAuthToken().getRole());
		assertTrue(activity.isFinishing());
	}
}
