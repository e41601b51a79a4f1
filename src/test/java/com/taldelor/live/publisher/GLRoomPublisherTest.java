/*
 * Checks the host's GLRoomPublisher against local shop and live servers. It covers which sessions
 * may log in to the status server, what publish reports when a precondition is missing, listing
 * the room's users, and a second host device taking over. Each publisher is built on a room
 * session authorised by session() and gets an Events recorder as listener, which also takes the
 * answers to login and queryUserList. publish has no callback here, so its failures are awaited as
 * listener events named "error N".
 */
package com.taldelor.live.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.taldelor.live.chat.Ack;
import com.taldelor.live.chat.GLChatSession;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's publisher against the stand-in live servers: the rules publishing rests on. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class GLRoomPublisherTest {

	private ShopServer shop;
	private LiveServer live;

	/** A publisher's listener events and a call's answer. */
	static final class Events implements GLRoomPublisher.Listener, GLRoomPublisher.Callback {
		/**
		 * Recorded listener events; an error carries its code, as in "error 401".
		 */
		final List<String> events = new ArrayList<>();
		/**
		 * Boxed so null means no answer yet; await resets it so one recorder serves several calls,
		 * while data keeps the last answer.
		 */
		Integer code;
		Object data;

		@Override
		public void onCallback(int result, Object t) {
			code = result;
			data = t;
		}

		int await() {
			assertTrue("no answer", Ui.waitFor(() -> code != null, Duration.ofSeconds(10)));
			int c = code;
			code = null;
			return c;
		}

		void awaitEvent(String event) {
			assertTrue("no " + event + " in " + events, Ui.waitFor(() -> events.contains(event), Duration.ofSeconds(10)));
		}

		@Override
		public void onPublisherForcelogout(GLPublisher publisher) {
			events.add("forcelogout");
		}

		@Override
		public void onPublisherConnected(GLPublisher publisher) {
			events.add("connected");
		}

		/**
		 * Reconnecting, disconnected, status and performance events are not recorded, since no
		 * test waits on them.
		 */
		@Override
		public void onPublisherReconnecting(GLPublisher publisher) {
		}

		@Override
		public void onPublisherError(GLPublisher publisher, int errorCode) {
			events.add("error " + errorCode);
		}

		@Override
		public void onPublisherDisconnected(GLPublisher publisher) {
		}

		@Override
		public void onPublisherStatusUpdate(GLPublisher publisher) {
		}

		@Override
		public void onPublisherLowPerformance(GLPublisher publisher, boolean severe) {
		}
	}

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

	/** A session of room r01 (live, recording), authorised with the given password. */
	private static GLRoomSession session(String pwd, String nickName) {
		GLRoomSession session = GLCore.createSession("r01", pwd, nickName, RoomIdType.TALDELOR);
		Events auth = new Events();
		// The auth result isn't checked here; a bad password shows up in the later login's code.
		session.auth((code, token) -> auth.onCallback(code, token));
		auth.await();
		return session;
	}

	private static GLRoomPublisher publisher(GLRoomSession session, Events events) {
		GLRoomPublisher publisher = new GLRoomPublisher(session);
		publisher.setListener(events);
		return publisher;
	}

	@Test
	public void publishingNeedsAValidSessionALoginAndALiveNotYetRecording() {
		Events unauthorised = new Events();
		// This session is never authorised, so login answers 401 and publish reports error 401.
		GLRoomPublisher stranger = publisher(GLCore.createSession("r01", "h01", "茶师阿青", RoomIdType.TALDELOR), unauthorised);
		stranger.login(false, unauthorised);
		assertEquals(401, unauthorised.await());
		stranger.publish();
		unauthorised.awaitEvent("error 401");

		Events host = new Events();
		GLRoomPublisher publisher = publisher(session("h01", "茶师阿青"), host);
		publisher.publish();
		// Authorised but not logged in, publish reports -107.
		host.awaitEvent("error -107");

		Events again = new Events();
		GLRoomPublisher loggedIn = publisher(session("h01", "茶师阿青"), again);
		loggedIn.login(false, again);
		assertEquals(200, again.await());
		// r01 is already recording
		loggedIn.publish();
		again.awaitEvent("error -101");
		// a viewer's password may not log in to the status server
		Events viewer = new Events();
		publisher(session("v01", "u01"), viewer).login(false, viewer);
		assertEquals(403, viewer.await());
	}

	@Test
	public void theHostListsTheRoomsUsersAndASecondLoginTakesOver() {
		Events first = new Events();
		GLRoomPublisher host = publisher(session("h01", "茶师阿青"), first);
		host.login(false, first);
		assertEquals(200, first.await());

		// A viewer joins the chat so that the host's user list has someone in it.
		GLChatSession viewer = new GLChatSession(session("v01", "u01"));
		Integer[] joined = new Integer[1];
		viewer.login((Ack) data -> joined[0] = data.getCode());
		assertTrue(Ui.waitFor(() -> joined[0] != null, Duration.ofSeconds(10)));
		// The answer's data is a list: first the number 1, then a JSON array of users, here the
		// viewer with its nickname.
		host.queryUserList(0, 0, 10, first);
		assertEquals(200, first.await());
		List<?> list = (List<?>) first.data;
		assertEquals(1, list.get(0));
		assertEquals("小蜂鸟", ((JSONArray) list.get(1)).optJSONObject(0).optString("nickname"));

		// a second device of the host: refused unless it takes over
		Events second = new Events();
		GLRoomPublisher other = publisher(session("h01", "茶师阿青"), second);
		other.login(false, second);
		// A second login with the same host password is refused with 409; with true it succeeds
		// and the first publisher gets forcelogout.
		assertEquals(409, second.await());
		other.login(true, second);
		assertEquals(200, second.await());
		first.awaitEvent("forcelogout");
		host.queryUserList(0, 0, 10, first);
		// The forced-out publisher's calls now answer -107, the same code as publishing without a
		// login.
		assertEquals(-107, first.await());
	}
}
