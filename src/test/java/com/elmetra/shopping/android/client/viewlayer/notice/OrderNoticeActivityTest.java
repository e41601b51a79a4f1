/*
 * Checks the message centre index and the list screen for each message kind against ShopServer,
 * with LiveServer added for the live room. The helpers open an activity, read the texts of its
 * swipe_target list, tap a row or its goto button, and turn the next started intent into
 * "ShortClassName uuid". The index tests cover the newest text of each kind, the unread marks, a
 * guide popup shown only on the first open, and the screen each row opens. The list tests cover
 * opening an order and marking it read, entering a live room, paging by the last message id,
 * pull-to-refresh, retrying a failed page, and the logged-out index.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.chat.ChatHistoryActivity;
import com.elmetra.shopping.android.client.viewlayer.coupon.CouponNoticeActivity;
import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveDetailActivity;
import com.elmetra.shopping.stub.LiveServer;
import com.elmetra.shopping.stub.ShopServer;
import com.elmetra.shopping.stub.ShopState;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderNoticeActivityTest {

	private ShopServer server;
	/**
	 * One application context is shared by the login calls and by every intent the helpers build.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(ctx, "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private <T extends Activity> T open(Class<T> type) {
		T activity = Robolectric.buildActivity(type, new Intent(ctx, type)).setup().get();
		// The short settle lets the work the screen posts at start-up run before the test reads
		// it.
		Ui.settle(Duration.ofMillis(10));
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static RecyclerView list(Activity activity) {
		return (RecyclerView) activity.findViewById(R.id.swipe_target);
	}

	private static boolean shows(Activity activity, String text) {
		// Polls for up to 10 s until any row text contains the given substring, not only one that
		// equals it.
		return Ui.waitFor(() -> Lists.texts(list(activity)).stream().anyMatch(t -> t.contains(text)), Duration.ofSeconds(10));
	}

	private static void tapRow(Activity activity, int position) {
		list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	private static void tapGoto(Activity activity, int position) {
		list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.publish_item_goto).performClick();
	}

	private static String started(Activity activity) {
		// This consumes the next started intent, so two calls in a row report two different
		// launches.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The regex drops everything up to the last dot. For example
		// ".order.detail.OrderDetailActivity" with the uuid extra o01 gives "OrderDetailActivity
		// o01".
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("uuid");
	}

	private JsonObject message(String id) {
		// Looks the message up in the server's live state, so changes the screen caused, such as
		// the unread flag, can be seen here.
		return ShopState.find(server.state().array("messages"), "messageId", id);
	}

	/** count order messages for u01, sent after the seeded ones, ids x01.. (x01 the oldest). */
	private void addOrderMessages(int from, int count) {
		// Each copy of m01 keeps its kind and receiver and gets a new id and tracking number. For
		// example from=1, count=12 gives x01 to x12 and SF201 to SF212. sendTime grows with i, so
		// the highest id is the newest.
		for (int i = from; i < from + count; i++) {
			JsonObject m = message("m01").deepCopy();
			m.addProperty("messageId", String.format("x%02d", i));
			m.addProperty("logisNo", String.format("SF2%02d", i));
			m.addProperty("sendTime", 1766000000000L + i);
			server.state().array("messages").add(m);
		}
	}

	@Test
	public void indexShowsTheNewestOfEachKindAndTheGuideOnlyOnce() {
		OrderNoticeActivity activity = open(OrderNoticeActivity.class);
		// The index fills in asynchronously, so the test waits for the order row's text before
		// checking the others.
		assertTrue(Ui.waitFor(() -> text(activity, R.id.order_status_text).length() > 0, Duration.ofSeconds(10)));
		assertEquals("您购买的商品纯棉T恤、帆布双肩包已发货", text(activity, R.id.order_status_text));
		assertEquals("茶艺直播开始了", text(activity, R.id.publish_status_text));
		assertEquals("签到奖励5元已到账", text(activity, R.id.active_status_text));
		assertEquals("您好，有什么可以帮您？", text(activity, R.id.chat_status_text));
		assertEquals(View.VISIBLE, activity.orderTag.getVisibility());
		assertEquals(View.GONE, activity.afterTag.getVisibility());
		assertEquals(View.GONE, activity.nullLayout.getVisibility());
		assertTrue(activity.guidePopup.isShowing());

		// A second instance opened in the same test shows no guide, so the "shown once" state
		// outlives the first activity.
		OrderNoticeActivity again = open(OrderNoticeActivity.class);
		assertFalse(again.guidePopup.isShowing());
	}

	@Test
	public void rowsOpenTheirListsAndClearTheirMark() {
		OrderNoticeActivity activity = open(OrderNoticeActivity.class);
		Ui.waitFor(() -> text(activity, R.id.order_status_text).length() > 0, Duration.ofSeconds(10));
		int[] rows = { R.id.order_layout, R.id.coupon_layout, R.id.after_layout, R.id.active_layout,
				R.id.publish_layout, R.id.chat_layout };
		Class<?>[] screens = { OrderMessageActivity.class, CouponNoticeActivity.class, AfterMessageActivity.class,
				ActiveMessageActivity.class, PublishMessageActivity.class, ChatHistoryActivity.class };
		// rows[i] and screens[i] are paired. Each click is checked against the next started
		// intent, which also removes that intent from the queue.
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// Opening the lists clears their unread marks on the index.
		assertEquals(View.GONE, activity.orderTag.getVisibility());
		assertEquals(View.GONE, activity.publishTag.getVisibility());
	}

	@Test
	public void orderAndAfterSaleMessagesOpenTheirOrderAndAreThenRead() {
		OrderMessageActivity orders = open(OrderMessageActivity.class);
		assertTrue(shows(orders, "顺丰速运"));
		tapRow(orders, 0);
		assertEquals("OrderDetailActivity o01", started(orders));
		// Tapping the row marked m01 as read on the server, not only in the list.
		assertFalse(message("m01").get("unread").getAsBoolean());

		AfterMessageActivity after = open(AfterMessageActivity.class);
		assertTrue(shows(after, "您的退款已原路退回"));
		tapRow(after, 0);
		assertEquals("OrderDetailActivity o01", started(after));
	}

	@Test
	public void activeAndCouponListsShowTheirMessages() {
		assertTrue(shows(open(ActiveMessageActivity.class), "签到奖励5元已到账"));
		assertTrue(shows(open(CouponNoticeActivity.class), "满100可用"));
	}

	@Test
	public void noticesOpenTheProductOrEnterTheLiveRoom() throws Exception {
		PublishMessageActivity notices = open(PublishMessageActivity.class);
		assertTrue(shows(notices, "明前龙井新茶上市"));
		// newest first: the live notice, then the product one
		assertEquals("m06", notices.messages.get(0).getMessageId());
		// Position 1 is the product notice, so its goto button opens product p1003.
		tapGoto(notices, 1);
		assertEquals("GoodDetailsActivity p1003", started(notices));

		// The live server shares the shop's state. The finally block stops it even when an
		// assertion fails.
		LiveServer live = LiveServer.start(server.state());
		try {
			tapGoto(notices, 0);
			// The room is recorded in LiveListActivity.currentSession at once, but the live screen
			// is started later, after the room has been entered.
			assertEquals("r01", LiveListActivity.currentSession.getRoomId());
			Intent[] entered = new Intent[1];
			// The lambda can only write to an effectively final holder, so a one-slot array
			// carries the captured intent out of the poll.
			assertTrue(Ui.waitFor(() -> (entered[0] = shadowOf(notices).getNextStartedActivity()) != null, Duration.ofSeconds(20)));
			assertEquals(LiveDetailActivity.class.getName(), entered[0].getComponent().getClassName());
			assertEquals("l01 明前龙井开箱", entered[0].getStringExtra("liveUuid") + " " + entered[0].getStringExtra("liveTitle"));
		} finally {
			live.stop();
		}
	}

	@Test
	public void listsPageByTheLastMessageIdAndPullingRefreshes() {
		// Twelve copies plus the seeded m01 make 13 order messages. The first page holds the 10
		// newest, x12 down to x03, and queryText keeps the last id, x03, for the next request.
		addOrderMessages(1, 12);
		OrderMessageActivity orders = open(OrderMessageActivity.class);
		assertTrue(Ui.waitFor(() -> orders.messages.size() == 10, Duration.ofSeconds(10)));
		assertEquals("x12", orders.messages.get(0).getMessageId());
		assertEquals("x03", orders.queryText);

		RecyclerView list = list(orders);
		Lists.scrollToEnd(list);
		// The second page brings x02, x01 and then m01, which ends the list at index 12.
		assertTrue(Ui.waitFor(() -> orders.messages.size() == 13, Duration.ofSeconds(10)));
		assertEquals("m01", orders.messages.get(12).getMessageId());

		addOrderMessages(13, 1);
		// The test relies on setRefreshing(true) starting the screen's refresh, which reloads only
		// the first page and drops the rows loaded earlier.
		orders.swipeLayout.setRefreshing(true);
		assertTrue(Ui.waitFor(() -> orders.messages.size() == 10 && "x13".equals(orders.messages.get(0).getMessageId()),
				Duration.ofSeconds(10)));
	}

	@Test
	public void aPageThatFailedLoadsOnTheNextScrollToTheEnd() throws Exception {
		addOrderMessages(1, 12);
		OrderMessageActivity orders = open(OrderMessageActivity.class);
		assertTrue(Ui.waitFor(() -> orders.messages.size() == 10, Duration.ofSeconds(10)));
		RecyclerView list = list(orders);
		// With the server stopped, the request for the second page fails.
		server.stop();
		Lists.scrollToEnd(list);

		// A new server starts from the seeded state, so the twelve copies have to be added again.
		server = ShopServer.start();
		addOrderMessages(1, 12);
		// A fling to the end, where the emptied footer has no height.
		list.smoothScrollBy(0, 10000);
		Ui.settle(Duration.ofSeconds(2));
		// The result of waitFor is ignored so that the next assertion reports the actual size.
		Ui.waitFor(() -> orders.messages.size() == 13, Duration.ofSeconds(10));
		assertEquals(13, orders.messages.size());
	}

	@Test
	public void withNobodyLoggedInTheIndexIsRefusedAndShowsItsEmptyPage() {
		// A null user id means nobody is logged in.
		PrefsUtils.saveLoginInfo(ctx, null, true);
		OrderNoticeActivity activity = open(OrderNoticeActivity.class);
		assertTrue(Ui.waitFor(() -> activity.nullLayout.getVisibility() == View.VISIBLE, Duration.ofSeconds(10)));
		assertEquals(View.GONE, activity.orderLayout.getVisibility());
		assertEquals(View.GONE, activity.chatLayout.getVisibility());
	}
}
