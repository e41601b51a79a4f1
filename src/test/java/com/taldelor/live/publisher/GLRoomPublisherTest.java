package com.taldelor.live.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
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
import java.util.List;

/** The host's side of a room on the status server: login, its viewers, a forced logout. */
@RunWith(RobolectricTestRunner.class)
public class GLRoomPublisherTest {

	private ShopServer shop;
	private LiveServer live;

	/** A callback's code and data, and the listener's forced logout. */
	static final class Answer<T> implements GLRoomPublisher.Callback<T>, GLRoomPublisher.Listener {
		Integer code;
		T data;
		boolean forcedOut;

		@Override
		public void onCallback(int result, T t) {
			code = result;
			data = t;
		}

		Answer<T> await() {
			assertTrue("no answer", Ui.waitFor(() -> code != null, Duration.ofSeconds(10)));
			return this;
		}

		@Override
		public void onPublisherForcelogout(GLPublisher publisher) {
			forcedOut = true;
		}

		@Override
		public void onPublisherConnected(GLPublisher publisher) {
		}

		@Override
		public void onPublisherReconnecting(GLPublisher publisher) {
		}

		@Override
		public void onPublisherError(GLPublisher publisher, int errorCode) {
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

	private static GLRoomSession authorised(String pwd, String nickName) {
		GLRoomSession session = GLCore.createSession("r01", pwd, nickName, RoomIdType.TALDELOR);
		session.auth((code, token) -> { });
		assertTrue(Ui.waitFor(session::isValid, Duration.ofSeconds(10)));
		return session;
	}

	private static Answer<Void> login(GLRoomPublisher publisher, boolean first) {
		Answer<Void> answer = new Answer<>();
		publisher.setListener(answer);
		publisher.login(first, answer);
		return answer.await();
	}

	@Test
	public void hostListsTheViewersAndALaterForcedLoginTakesOver() {
		GLRoomPublisher host = new GLRoomPublisher(authorised("h01", "茶师阿青"));
		Answer<Void> first = login(host, false);
		assertEquals(200, (int) first.code);

		GLChatSession viewer = new GLChatSession(authorised("v01", "u01"));
		viewer.login(data -> { });
		assertTrue(Ui.waitFor(() -> viewer.getAccount() != null, Duration.ofSeconds(10)));
		Answer<List<Object>> users = new Answer<>();
		host.queryUserList(0, 0, 10, users);
		assertEquals(1, users.await().data.get(0));
		assertTrue(((JSONArray) users.data.get(1)).toString().contains("小蜂鸟"));

		// a second login of the host is refused, unless it asks to take over
		assertEquals(409, (int) login(new GLRoomPublisher(authorised("h01", "茶师阿青")), false).code);
		assertEquals(200, (int) login(new GLRoomPublisher(authorised("h01", "茶师阿青")), true).code);
		assertTrue(Ui.waitFor(() -> first.forcedOut, Duration.ofSeconds(10)));
	}

	@Test
	public void onlyAnAuthorisedHostLogsIn() {
		assertEquals(403, (int) login(new GLRoomPublisher(authorised("v01", "u01")), false).code);
		GLRoomSession notAuthorised = GLCore.createSession("r01", "h01", "茶师阿青", RoomIdType.TALDELOR);
		assertEquals(401, (int) login(new GLRoomPublisher(notAuthorised), false).code);
	}
}
