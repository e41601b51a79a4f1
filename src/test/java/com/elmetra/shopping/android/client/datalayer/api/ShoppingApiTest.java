/*
 * Checks ShoppingApi's callback contract. A reply from ShopServer is parsed into the endpoint's
 * model and handed to onSuccess on the main looper. A server that is down, answers with HTML or
 * answers 503 leads to onFailure. Requests sent under a context that is then cancelled reach
 * neither hook. Each call reports through a Recorder, whose await idles the main looper until a
 * hook has run.
 */
package com.elmetra.shopping.android.client.datalayer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.os.Looper;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.IndexModel;
import com.elmetra.shopping.stub.ShopServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShoppingApiTest {

	/** Records which hook ran, with what, and on which thread. */
	static final class Recorder extends ApiCallback {
		/**
		 * Each field is written by one of the two hooks below. looper records the looper of the
		 * thread the hook ran on.
		 */
		BaseEntity entity;
		boolean failed;
		Looper looper;

		@Override
		public void onSuccess(BaseEntity entity) {
			this.entity = entity;
			looper = Looper.myLooper();
		}

		@Override
		public void onFailure() {
			failed = true;
			looper = Looper.myLooper();
		}

		/**
		 * Returns true once either hook has run, or false after ten seconds. Ui.waitFor idles the
		 * main looper between checks, so hooks posted to it get to run.
		 */
		boolean await() {
			return Ui.waitFor(() -> entity != null || failed, Duration.ofSeconds(10));
		}
	}

	@Test
	public void replyIsParsedIntoTheMethodsModelOnTheMainThread() throws Exception {
		ShopServer server = ShopServer.start();
		try {
			Recorder callback = new Recorder();
			ShoppingApi.getHomeIndex(callback);
			assertTrue(callback.await());
			IndexModel index = (IndexModel) callback.entity;
			assertEquals("纯棉T恤", index.getDatas().get(0).getProductName());
			assertEquals(2, index.getBanners().size());
			// The reply is fetched in the background but delivered on the main looper, which this
			// assertion pins down.
			assertSame(Looper.getMainLooper(), callback.looper);
		} finally {
			server.stop();
		}
	}

	@Test
	public void failureHookRunsWhenTheServerIsDownOrAnswersBadly() throws Exception {
		// No server listens yet, so the connection fails and onFailure must run.
		Recorder down = new Recorder();
		ShoppingApi.getCartCount(down);
		assertTrue(down.await());
		assertTrue(down.failed);

		// A plain JDK server on ShopServer's own address and port, so ShoppingApi reaches it
		// without any change. A backlog of 0 means the system default.
		HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", ShopServer.PORT), 0);
		// Status 200 with an HTML body, so here the failure can only come from parsing the reply.
		bad.createContext("/api/index/", ex -> {
			byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		bad.createContext("/api/cart/", ex -> {
			// A length of -1 sends the 503 with no body.
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		bad.start();
		try {
			Recorder unparsable = new Recorder();
			ShoppingApi.getHomeIndex(unparsable);
			assertTrue(unparsable.await());
			assertTrue(unparsable.failed);
			assertSame(Looper.getMainLooper(), unparsable.looper);

			Recorder notOk = new Recorder();
			ShoppingApi.getCartCount(notOk);
			assertTrue(notOk.await());
			assertTrue(notOk.failed);
		} finally {
			// stop(0) closes at once, freeing the port for the next test.
			bad.stop(0);
		}
	}

	@Test
	public void requestsOfAClosedScreenAreDropped() throws Exception {
		ShopServer server = ShopServer.start();
		try {
			// A separate ContextWrapper serves only as the tag for the first request, so it can be
			// cancelled apart from the second.
			ContextWrapper closed = new ContextWrapper(MyApplication.getInstance());
			ShoppingApi.setContext(closed);
			Recorder dropped = new Recorder();
			ShoppingApi.getStartPage(dropped);
			ShoppingApi.setContext(MyApplication.getInstance());
			Recorder kept = new Recorder();
			ShoppingApi.getStartPage(kept);
			// Cancelled after both requests are sent, so only the one made under closed is
			// affected.
			MyApplication.getInstance().cancelAll(closed);
			assertTrue(kept.await());
			// Waits a further 500 ms after kept has finished, so a late reply to dropped would
			// have had time to arrive before the checks below.
			Ui.waitFor(() -> false, Duration.ofMillis(500));
			assertNull(dropped.entity);
			assertFalse(dropped.failed);
		} finally {
			server.stop();
		}
	}
}
