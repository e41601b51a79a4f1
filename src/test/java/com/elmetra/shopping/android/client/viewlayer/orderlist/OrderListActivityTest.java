/*
 * Checks the order list screen, a ViewPager of OrderListFragment tabs, against ShopServer. tab()
 * starts the activity once per test, switches the pager, fetches the tab's fragment and waits
 * until it holds the expected number of orders. The tests cover which orders each tab shows and
 * the row actions with their confirm dialogs and server effects. They also cover the results fed
 * back from started screens, paging when the list goes idle, retrying after a failure, and
 * recreating the screen.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.confirm;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.find;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.held;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.order.OrderTesting;
import com.elmetra.shopping.android.client.viewlayer.order.detail.OrderDetailActivity;
import com.elmetra.shopping.android.client.viewlayer.pay.PayChannelActivity;
import com.elmetra.shopping.android.client.viewlayer.usercomment.UserCommentActivity;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

	private ShopServer server;
	/**
	 * This stays null until the first tab() call. Later calls in the same test reuse the screen,
	 * so every tab is read from one activity.
	 */
	private OrderListActivity activity;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the order list as the personal centre does and shows the tab; returns its fragment. */
	private OrderListFragment tab(int index, int rows) {
		if (activity == null) {
			activity = OrderTesting.start(OrderListActivity.class, new Intent());
		}
		ViewPager pager = (ViewPager) activity.findViewById(R.id.order_fragment_viewpager);
		pager.setCurrentItem(index);
		// Called after setCurrentItem, instantiateItem returns the fragment the pager already
		// holds for that index.
		OrderListFragment fragment = (OrderListFragment) pager.getAdapter().instantiateItem(pager, index);
		// The test fails if the tab does not reach the expected row count within 5 s. This also
		// catches tabs that show too many orders.
		assertTrue(Ui.waitFor(() -> fragment.orders.size() == rows, Duration.ofSeconds(5)));
		Ui.settle(Duration.ofMillis(100));
		return fragment;
	}

	@Test
	public void listShowsTheCustomersOrdersNewestFirstAndEachTabItsStates() {
		// u01 has six seeded orders and o06 is the newest. Tabs 1 to 4 each show one order, with
		// o03 in tab 3.
		OrderListFragment all = tab(0, 6);
		assertEquals("o06", all.orders.get(0).getUuid());
		assertTrue(texts(all.listView).contains("交易关闭"));
		assertEquals("o03", tab(3, 1).orders.get(0).getUuid());
		OrderListFragment toPay = tab(1, 1);
		assertTrue(texts(toPay.listView).contains("共1件商品 合计：¥  59.0 (含运费 0.0元)"));
		assertEquals(2, tab(2, 1).orders.get(0).getDetailList().get(0).getBuyNum(), 0);
		assertEquals(2, tab(4, 1).orders.get(0).getDetailList().size());
	}

	@Test
	public void cancelAfterTheDialogClosesTheOrderAndLeavesTheUnpaidTab() {
		OrderListFragment toPay = tab(1, 1);
		find(toPay.listView, "取消订单", 0).performClick();
		confirm("您是否确认取消此订单？");
		// A cancelled order moves to state "8" on the server and drops out of the unpaid tab.
		assertTrue(Ui.waitFor(() -> toPay.orders.isEmpty(), Duration.ofSeconds(5)));
		assertEquals("8", held(server, "orders", "uuid", "o01").get("state").getAsString());
	}

	@Test
	public void confirmReceiptMakesTheOrderReceivedAndToBeAppraised() {
		OrderListFragment shipped = tab(3, 1);
		find(shipped.listView, "确认收货", 0).performClick();
		confirm("您是否确认已收到所购买的商品？");
		assertTrue(Ui.waitFor(() -> shipped.orders.isEmpty(), Duration.ofSeconds(5)));
		assertEquals("7", held(server, "orders", "uuid", "o03").get("state").getAsString());
		// After the receipt is confirmed, o03 joins the appraise tab as its second order, after
		// the one already there.
		assertEquals("o03", tab(4, 2).orders.get(1).getUuid());
	}

	@Test
	public void payOpensThePayScreenWithTheOrderAndItsAmount() {
		find(tab(1, 1).listView, "付款", 0).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayChannelActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("o01", pay.getStringExtra("order"));
		// The price is passed as a two-decimal string.
		assertEquals("59.00", pay.getStringExtra("price"));
		assertTrue(pay.getBooleanExtra("isFromOrder", false));
	}

	@Test
	public void appraiseOpensTheCommentScreenForAllItemsAndItsResultLeavesTheTab() {
		OrderListFragment toAppraise = tab(4, 1);
		find(toAppraise.listView, "评价商品", 0).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserCommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("d041,d042", comment.getStringExtra("orderIds"));
		// Feeding RESULT_OK back to the activity is enough to drop the order from its tab.
		shadowOf(activity).receiveResult(comment, Activity.RESULT_OK, new Intent());
		assertTrue(toAppraise.orders.isEmpty());
	}

	@Test
	public void aRowOpensTheDetailAndADeletedOrderLeavesTheList() {
		OrderListFragment all = tab(0, 6);
		OrderTesting.row(all.listView, "明前龙井").performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("o06", detail.getStringExtra("uuid"));
		// A RESULT_OK with no data from the detail screen removes the order, here o06, taking the
		// list from 6 to 5.
		shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
		assertEquals(5, all.orders.size());
	}

	@Test
	public void aRefusedCancelKeepsTheRowAndSaysSo() {
		OrderListFragment toPay = tab(1, 1);
		// The order's state changes on the server beneath the row already shown, so the server
		// refuses the cancel and the row stays.
		held(server, "orders", "uuid", "o01").addProperty("state", "4");
		find(toPay.listView, "取消订单", 0).performClick();
		confirm("您是否确认取消此订单？");
		assertTrue(Ui.waitFor(() -> "取消失败".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
		assertEquals(1, toPay.orders.size());
	}

	/** Six more orders, copies of o02 (o10..o15), so the all tab has a second page of two orders. */
	private void addSecondPage() {
		// The uuids are "o1" plus 0 to 5, giving o10 to o15. With the six seeded orders this makes
		// 12: a first page of 10 and a second of 2.
		for (int i = 0; i < 6; i++) {
			com.google.gson.JsonObject copy = held(server, "orders", "uuid", "o02").deepCopy();
			copy.addProperty("uuid", "o1" + i);
			server.state().array("orders").add(copy);
		}
	}

	@Test
	@Config(qualifiers = "h4000dp")
	public void scrollingToTheEndLoadsTheNextPageUntilAllAreShown() {
		addSecondPage();
		OrderListFragment all = tab(0, 10);
		// The second pass checks that another idle event after the last page adds nothing, so the
		// size stays 12.
		for (int pass = 0; pass < 2; pass++) {
			all.listView.onScrollStateChanged(all.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			Ui.waitFor(() -> all.orders.size() > 10, Duration.ofSeconds(3));
			assertEquals(12, all.orders.size());
		}
		// The oldest order, o01, ends the second page.
		assertEquals("o01", all.orders.get(11).getUuid());
	}

	@Test
	@Config(qualifiers = "h4000dp")
	public void aFailedPageLoadsOnTheNextSettleAndOnlyOnce() throws Exception {
		addSecondPage();
		OrderListFragment all = tab(0, 10);
		server.stop();
		// With the server stopped, the second page fails to load.
		all.listView.onScrollStateChanged(all.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Ui.settle(Duration.ofSeconds(2));

		// The new server starts from the seeded state, so the six copies are added again.
		server = ShopServer.start();
		addSecondPage();
		// Two idle events in a row must still bring only one copy of the second page. The
		// distinct-uuid count below checks that no order appears twice.
		all.listView.onScrollStateChanged(all.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		all.listView.onScrollStateChanged(all.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Ui.waitFor(() -> all.orders.size() > 10, Duration.ofSeconds(3));
		Ui.settle(Duration.ofSeconds(1));
		assertEquals(12, all.orders.size());
		assertEquals(12, all.orders.stream().map(o -> o.getUuid()).distinct().count());
	}

	@Test
	public void theTabsLoadAgainWhenTheSystemRecreatesTheScreen() {
		ActivityController<OrderListActivity> screen = OrderTesting.screen(OrderListActivity.class, new Intent());
		// The activity field is set to the recreated instance, so tab() reads the new fragments.
		screen.recreate();
		activity = screen.get();
		assertEquals("o03", tab(3, 1).orders.get(0).getUuid());
	}
}
