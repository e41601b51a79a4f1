/*
 * Drives GLCore room sessions and the static GLConfig against local shop and live servers,
 * checking callback codes and the room state the server stores. A session must be authorised with
 * auth first, and the password decides the role: h01 gives HOST, v01 none. Later calls such as
 * setLiveStatus depend on that role. Server-side effects are read back through room(), which looks
 * the room up in the shop state's lives array. GLConfig keeps its key, urls and app token in
 * static fields, so start clears the cached ones and the last test restores the key it changes.
 */
package com.taldelor.live.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.elmetra.shopping.stub.ShopState;
import com.google.gson.JsonObject;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.Role;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The live SDK's configuration and room session against the stand-in live server. */
@RunWith(RobolectricTestRunner.class)
public class GLRoomSessionTest {

	private ShopServer shop;
	private LiveServer live;

	/** A callback's code and data once it has run. */
	static final class Result<T> implements GLRoomSession.Callback<T>, GLConfig.Callback<T> {
		/**
		 * Boxed so null marks a callback that has not run yet; a Result is never reset, so each
		 * call gets its own.
		 */
		Integer code;
		T data;

		@Override
		public void onFinish(int resultCode, T data) {
			this.code = resultCode;
			this.data = data;
		}

		@Override
		public void onCallback(T result, int resultCode) {
			onFinish(resultCode, result);
		}

		Result<T> await() {
			assertTrue("no answer", Ui.waitFor(() -> code != null, Duration.ofSeconds(10)));
			// Returns itself so a test can read code or data straight after waiting.
			return this;
		}
	}

	@Before
	public void start() throws Exception {
		shop = ShopServer.start();
		live = LiveServer.start(shop.state());
		// the SDK's caches are process-wide; the app's start (MyApplication) set the key and url
		GLConfig.apiUrl = null;
		GLConfig.serverUrl = null;
		GLConfig.authToken = null;
	}

	@After
	public void stop() {
		live.stop();
		shop.stop();
	}

	private JsonObject room(String roomId) {
		return ShopState.find(shop.state().array("lives"), "roomId", roomId);
	}

	@Test
	public void hostAuthorisesAndRunsTheRoomCalls() {
		GLRoomSession session = GLCore.createSession("r01", "h01", "茶师阿青", RoomIdType.TALDELOR);
		Result<AuthToken> auth = new Result<>();
		session.auth(auth);
		// Password h01 authorises as host, giving a valid, unexpired token with role HOST.
		assertEquals(200, (int) auth.await().code);
		assertTrue(session.isValid());
		assertEquals(Role.HOST, session.getAuthToken().getRole());
		assertFalse(session.getAuthToken().isExpired());

		Result<com.taldelor.live.core.model.LiveContext> context = new Result<>();
		session.getLiveContext(context);
		// r01 starts with recording status 1, which the STOPPED call below changes.
		assertEquals(1, context.await().data.getRecordingStatus());

		Result<Void> status = new Result<>();
		session.setLiveStatus(LiveStatus.STOPPED, status);
		assertEquals(200, (int) status.await().code);
		// Checked on the server side: the stored room's recordingStatus is now 0.
		assertEquals(0, room("r01").get("recordingStatus").getAsInt());

		Result<VideoQualityUrl> urls = new Result<>();
		// Both requests are sent before either is awaited; each writes its own Result, so their
		// order of arrival doesn't matter. The call with true must give a different high-quality
		// play url from the call with false.
		session.getVideoUrl(false, urls);
		Result<VideoQualityUrl> next = new Result<>();
		session.getVideoUrl(true, next);
		assertEquals(2, urls.await().data.getCdnCount());
		assertNotEquals(urls.data.getHigh().getPlayUrl(), next.await().data.getHigh().getPlayUrl());
		assertTrue(urls.data.getOriginal().getUploadUrl().startsWith("rtmp://"));

		Result<Void> recording = new Result<>();
		// Each call adds one entry to the room's recordings or playRecords array, counted below.
		session.setRecordingTime(1000, 200000, recording);
		Result<Void> played = new Result<>();
		session.addPlayRecord(1000, 200000, played);
		assertEquals(200, (int) recording.await().code);
		assertEquals(200, (int) played.await().code);
		assertEquals(1, room("r01").getAsJsonArray("recordings").size());
		assertEquals(1, room("r01").getAsJsonArray("playRecords").size());
	}

	@Test
	public void refusals() {
		GLRoomSession wrong = GLCore.createSession("r01", "nope", "u01", RoomIdType.TALDELOR);
		Result<AuthToken> refused = new Result<>();
		wrong.auth(refused);
		// A wrong password gets 403 and no token, and the session stays invalid.
		assertEquals(403, (int) refused.await().code);
		assertNull(refused.data);
		assertFalse(wrong.isValid());

		Result<AuthToken> ended = new Result<>();
		GLCore.createSession("r02", "v02", "u01", RoomIdType.TALDELOR).auth(ended);
		// Room r02 refuses auth with 410.
		assertEquals(410, (int) ended.await().code);

		// a viewer may not set the live's state; a destroyed session is no login at all
		GLRoomSession viewer = GLCore.createSession("r01", "v01", "u01", RoomIdType.TALDELOR);
		Result<AuthToken> auth = new Result<>();
		viewer.auth(auth);
		assertEquals(200, (int) auth.await().code);
		// A viewer's token has no role, so the STOPPED call is refused with 403 and the room's
		// status stays 1.
		assertNull(viewer.getAuthToken().getRole());
		Result<Void> status = new Result<>();
		viewer.setLiveStatus(LiveStatus.STOPPED, status);
		assertEquals(403, (int) status.await().code);
		assertEquals(1, room("r01").get("recordingStatus").getAsInt());
		viewer.destroy();
		Result<Object> context = new Result<>();
		// Raw cast because a Result<Object> is not a Callback of the context type; only the code
		// is read.
		viewer.getLiveContext((GLRoomSession.Callback) context);
		// After destroy, the same session is treated as unauthorised: 401.
		assertEquals(401, (int) context.await().code);
	}

	@Test
	public void appTokenAndServerUrlsFromTheAppKey() {
		Result<ServerUrl> urls = new Result<>();
		// Fetching server urls with a null argument also caches an app token, which is read here
		// without another call.
		GLConfig.getServerUrl(null, urls);
		assertEquals(200, (int) urls.await().code);
		assertTrue(urls.data.getChatWebServerUrl().startsWith("http://127.0.0.1:"));
		assertEquals(1, GLConfig.getAuthToken().getUserStatus());

		// a suspended key gets a token with user status 0; an unknown key none
		String appkey = GLConfig.appkey;
		// GLConfig.appkey is static, so the finally restores it for later tests even when an
		// assertion fails.
		try {
			GLConfig.appkey = "elmetra-suspended";
			// Cleared so getAppToken asks the server for the suspended key's token instead of
			// reusing the cached one.
			GLConfig.authToken = null;
			Result<AuthToken> suspended = new Result<>();
			GLConfig.getAppToken(suspended);
			assertEquals(0, suspended.await().data.getUserStatus());

			GLConfig.appkey = "unknown";
			// The api url is cleared too; an unknown key then answers 404 with no token and leaves
			// the url null.
			GLConfig.apiUrl = null;
			GLConfig.authToken = null;
			Result<AuthToken> unknown = new Result<>();
			GLConfig.getAppToken(unknown);
			assertEquals(404, (int) unknown.await().code);
			assertNull(unknown.data);
			assertNull(GLConfig.getApiUrl());
		} finally {
			GLConfig.appkey = appkey;
		}
	}
}
