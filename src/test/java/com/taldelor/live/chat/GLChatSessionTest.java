/*
 * Runs chat sessions of room r01 against local shop and live servers that are started fresh for
 * each test. It checks messaging, member counts, takeover by a second login, relogin after a
 * dropped connection and refusal without auth. Each session is built by join: it authorises a room
 * session, wraps it in a GLChatSession, registers an Events recorder as observer and logs in.
 * Events is both observer and answer callback, so a test waits on await or awaitEvent after each
 * asynchronous call. The order is auth, then chat login, then calls; login on an unauthorised
 * session answers 401.
 */
package com.taldelor.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The live chat between sessions of one room, through the stand-in socket server. */
@RunWith(RobolectricTestRunner.class)
public class GLChatSessionTest {

	private ShopServer shop;
	private LiveServer live;

	/** Records a session's events and answers. */
	static final class Events implements ChatObserver, Ack<Data> {
		/**
		 * Names of observer events in arrival order; awaitEvent searches this list and prints it
		 * when the wait fails.
		 */
		final List<String> events = new ArrayList<>();
		final List<Message> received = new ArrayList<>();
		/**
		 * Last answer from a call; null means none has arrived yet, which is what await waits on.
		 */
		Data answer;

		@Override
		public void ack(Data data) {
			answer = data;
		}

		@Override
		public void onReceiveMessage(GLChatSession session, Message message) {
			received.add(message);
		}

		@Override
		public void onRelogining(GLChatSession session) {
			events.add("relogining");
		}

		@Override
		public void onReloginSuccess(GLChatSession session) {
			events.add("reloginSuccess");
		}

		@Override
		public void onReloginFailed(GLChatSession session) {
			events.add("reloginFailed");
		}

		@Override
		public void onDisconnected(GLChatSession session) {
			events.add("disconnected");
		}

		@Override
		public void onForceLogout(GLChatSession session) {
			events.add("forceLogout");
		}

		Data await() {
			assertTrue("no answer", Ui.waitFor(() -> answer != null, Duration.ofSeconds(10)));
			Data data = answer;
			// Cleared so the same recorder can serve the next call without await returning a stale
			// answer.
			answer = null;
			return data;
		}

		void awaitEvent(String event) {
			assertTrue("no " + event + " in " + events, Ui.waitFor(() -> events.contains(event), Duration.ofSeconds(15)));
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

	/** An authorised viewer session of room r01, its chat logged in. */
	private GLChatSession join(String user, Events events) {
		GLRoomSession session = GLCore.createSession("r01", "v01", user, RoomIdType.TALDELOR);
		// A throwaway recorder used only to wait for auth's callback; code and token are ignored,
		// so a failed auth shows up only as the chat login's code.
		Events auth = new Events();
		session.auth((code, token) -> auth.ack(new Data()));
		auth.await();
		GLChatSession chat = new GLChatSession(session);
		chat.addObserver(events);
		// Login answers through the same recorder, which is why its code is read with
		// events.await.
		chat.login((Ack) events);
		assertEquals(200, events.await().getCode());
		return chat;
	}

	@Test
	public void messagesAndMemberCountBetweenTwoSessions() {
		Events a = new Events();
		Events b = new Events();
		GLChatSession alice = join("u01", a);
		GLChatSession bob = join("guest7", b);
		assertEquals("小蜂鸟", alice.getNickname());

		alice.sendText("大家好", (Ack) a);
		assertEquals(200, a.await().getCode());
		// Bob must receive exactly one message within 5 seconds, while Alice as sender gets none
		// back, as the last check confirms.
		assertTrue(Ui.waitFor(() -> b.received.size() == 1, Duration.ofSeconds(5)));
		Message got = b.received.get(0);
		assertEquals("大家好", got.getText());
		assertEquals(Message.TEXT, got.getMessageType());
		assertEquals("u01", got.getSenderId());
		assertEquals("小蜂鸟", got.getSenderNickname());
		assertEquals(0, a.received.size());

		bob.getRoomMemberCount((Ack) b);
		Data count = b.await();
		assertEquals(200, count.getCode());
		// Alice and Bob are both logged in, so the room counts 2.
		assertEquals(2, ((GetMemberCountAck) count).getCount());

		// after logout nothing is sent
		bob.logout();
		bob.sendNotify("离开", (Ack) b);
		// A send after logout still calls back, with code -103 instead of 200.
		assertEquals(-103, b.await().getCode());
	}

	@Test
	public void aSecondLoginOfTheSameAccountLogsOutTheFirst() {
		Events first = new Events();
		join("u01", first);
		// The same account u01 logs in from a second session; the first session's observer must
		// then get forceLogout.
		join("u01", new Events());
		first.awaitEvent("forceLogout");
	}

	@Test
	public void reloginsAfterTheConnectionDrops() {
		Events a = new Events();
		GLChatSession alice = join("u01", a);
		// Restarting the server sockets drops the connection; the session must report
		// disconnected, then relogining and reloginSuccess without any call from the test.
		live.sockets().restart();
		a.awaitEvent("disconnected");
		a.awaitEvent("reloginSuccess");
		assertTrue(a.events.contains("relogining"));
		alice.getRoomMemberCount((Ack) a);
		// After relogin the session is counted once, not twice.
		assertEquals(1, ((GetMemberCountAck) a.await()).getCount());
	}

	@Test
	public void loginNeedsAnAuthorisedSession() {
		Events a = new Events();
		// Created but never authorised, so login answers 401.
		GLChatSession chat = new GLChatSession(GLCore.createSession("r01", "v01", "u01", RoomIdType.TALDELOR));
		chat.login((Ack) a);
		assertEquals(401, a.await().getCode());
	}
}
