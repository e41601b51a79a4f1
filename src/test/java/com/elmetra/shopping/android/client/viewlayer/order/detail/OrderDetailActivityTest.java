package com.elmetra.shopping.android.client.viewlayer.order.detail;

import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.confirm;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.find;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.held;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.shows;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.aftermark.AfterMarkActivity;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.order.OrderTesting;
import com.elmetra.shopping.android.client.viewlayer.aftermark.ApplyArbitrationActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Checks the order detail, after-sale detail, after-sale log and logistics entry screens against
 * ShopServer. Each screen is started through OrderTesting.start as u01 with the extras its caller
 * sends. The tall h1600dp screen lets the tests find buttons and texts by what they show. next()
 * checks the class of the next started activity and returns its intent, so the tests can read the
 * extras each action passes on. Other tests check confirm dialogs, toasts, finishing with a
 * result, and the changes the server state records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderDetailActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	private static Intent next(Activity activity, Class<?> type) {
		// Consumes the started intent; the test fails at once if a different screen was launched.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static AfterDetailActivity afterSales(String orderDetailUuid, String state) {
		// isReceive is 0 here, while the detail screen's own after-sale request sends 1.
		return start(AfterDetailActivity.class, new Intent().putExtra("orderDetailUuid", orderDetailUuid)
				.putExtra("state", state).putExtra("isReceive", 0));
	}

	private JsonObject afterSale(String uuid) {
		return held(server, "afterSales", "afterSaleUuid", uuid);
	}

	@Test
	public void detailShowsTheOrderAndItsItemOffersAnAfterSaleRequest() {
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("uuid", "o03"));
		assertTrue(shows(activity, "20261203001"));
		// Each text is passed as the assertion message, so a failure names the text that was
		// missing.
		for (String text : new String[] { "SF1000001", "顺丰速运", "浙江省杭州市西湖区文三路1号", "帆布双肩包", "¥  129.00" }) {
			assertTrue(text, shows(activity, text));
		}
		// Order o03's item has no after-sale request yet, so its detail button is absent.
		assertNull(find(root(activity), "售后详情", 0));
		OrderTesting.row((ViewGroup) activity.findViewById(R.id.order_recycle_view), "帆布双肩包").performClick();
		assertEquals("p1002", next(activity, GoodDetailsActivity.class).getStringExtra("uuid"));
		find(root(activity), "申请售后", 0).performClick();
		// The request is made for the item d031, not for the order o03. It is sent with state "6",
		// isReceive 1 and isEdit false, which marks a new request rather than an edit.
		Intent mark = next(activity, AfterMarkActivity.class);
		assertEquals("d031", mark.getStringExtra("orderUuid"));
		assertEquals("6", mark.getStringExtra("state"));
		assertEquals(1, mark.getIntExtra("isReceive", -1));
		assertFalse(mark.getBooleanExtra("isEdit", true));
		// A package with that name is registered in the shadow package manager so that the
		// customer-service button starts its chat intent. The data of that intent ends with the
		// seller's number 800001.
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(activity.getPackageManager()).installPackage(qq);
		activity.findViewById(R.id.order_detail_customer).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("uin=800001"));
	}

	@Test
	public void anUnpaidItemShowsItsSpecsAndPriceWithoutButtons() {
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("uuid", "o01"));
		assertTrue(shows(activity, "颜色:白色  尺码:L  "));
		assertTrue(shows(activity, "¥  59.00"));
		assertNull(find(root(activity), "申请售后", 0));
	}

	@Test
	public void anItemWithRequestsOpensThemAndDeleteAfterTheDialogRemovesTheOrder() {
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("uuid", "o05"));
		assertTrue(shows(activity, "售后详情"));
		find(root(activity), "售后详情", 0).performClick();
		assertEquals("d051", next(activity, AfterDetailActivity.class).getStringExtra("orderDetailUuid"));
		find(root(activity), "删除订单", 0).performClick();
		confirm("您是否确认删除此订单？");
		// Deleting finishes the screen with RESULT_OK and removes o05 from the server's orders.
		assertTrue(Ui.waitFor(activity::isFinishing, Duration.ofSeconds(5)));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNull(held(server, "orders", "uuid", "o05"));
	}

	@Test
	public void aClosedOrderCanBeDeletedToo() {
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("uuid", "o06"));
		assertTrue(shows(activity, "交易关闭"));
		assertTrue(activity.deleteButton.isEnabled());
		activity.deleteButton.performClick();
		confirm("您是否确认删除此订单？");
		assertTrue(Ui.waitFor(activity::isFinishing, Duration.ofSeconds(5)));
		assertNull(held(server, "orders", "uuid", "o06"));
	}

	@Test
	public void afterSalesListTheItemsRequestsWithTheirActions() {
		// Item d051 has three requests, as01 to as03, each with its own buttons.
		AfterDetailActivity activity = afterSales("d051", "7");
		assertTrue(shows(activity, "售后单号：AS20261206001"));
		assertTrue(shows(activity, "退货退款：商品质量问题"));
		find(root(activity), "申请仲裁", 0).performClick();
		Intent arbitration = next(activity, ApplyArbitrationActivity.class);
		assertEquals("as01", arbitration.getStringExtra("afterSaleUuid"));
		find(root(activity), "再次申请", 0).performClick();
		Intent again = next(activity, AfterMarkActivity.class);
		assertTrue(again.getBooleanExtra("isEdit", false));
		assertEquals("as01", again.getStringExtra("afterSaleUuid"));
		find(root(activity), "填写单号", 0).performClick();
		assertEquals("as02", next(activity, EditLogisticsActivity.class).getStringExtra("afterSaleUuid"));
		// n=2 picks the third 售后日志 button shown, which belongs to as03.
		find(root(activity), "售后日志", 2).performClick();
		assertEquals("as03", next(activity, AfterLogActivity.class).getStringExtra("afterSaleUuid"));
	}

	@Test
	public void confirmingTheExchangedGoodsCompletesTheExchange() {
		AfterDetailActivity activity = afterSales("d051", "7");
		assertTrue(shows(activity, "换货完成"));
		find(root(activity), "换货完成", 0).performClick();
		confirm("您是否确认已收到卖家更换的商品？");
		assertTrue(Ui.waitFor(activity::isFinishing, Duration.ofSeconds(5)));
		// Confirming the exchange sets as03's state on the server to 5.
		assertEquals(5, afterSale("as03").get("state").getAsInt());
	}

	@Test
	public void logShowsTheRequestsStepsNewestFirst() {
		AfterLogActivity activity = start(AfterLogActivity.class,
				new Intent().putExtra("orderUuid", "d051").putExtra("afterSaleUuid", "as01"));
		// The log holds two steps, newest first, so index 0 is the seller's refusal.
		assertTrue(Ui.waitFor(() -> activity.logs.size() == 2, Duration.ofSeconds(5)));
		assertEquals("卖家拒绝：未提供照片", activity.logs.get(0).getDescription());
		assertTrue(shows(activity, "提交退货退款申请"));
	}

	@Test
	public void logisticsAreSentForTheReturnAndNeedBothFields() {
		EditLogisticsActivity activity = start(EditLogisticsActivity.class,
				new Intent().putExtra("orderUuid", "d051").putExtra("afterSaleUuid", "as02"));
		activity.logisticsInput.setText("圆通速递");
		View submit = find(root(activity), "提交", 0);
		// With only the company filled in, submitting gives the empty-field toast and the screen
		// stays open.
		submit.performClick();
		assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
		activity.numberInput.setText("YT300001");
		submit.performClick();
		assertTrue(Ui.waitFor(activity::isFinishing, Duration.ofSeconds(5)));
		assertEquals("YT300001", afterSale("as02").get("logisticsNo").getAsString());
		// A successful submit stores the tracking number and moves as02 to state 4.
		assertEquals(4, afterSale("as02").get("state").getAsInt());
	}

	@Test
	public void aRefusedLogisticsEntryStaysOpenWithTheServersMessage() {
		EditLogisticsActivity activity = start(EditLogisticsActivity.class,
				new Intent().putExtra("orderUuid", "d051").putExtra("afterSaleUuid", "as01"));
		activity.logisticsInput.setText("圆通速递");
		activity.numberInput.setText("YT300001");
		find(root(activity), "提交", 0).performClick();
		// The toast shows the server's own message.
		assertTrue(Ui.waitFor(() -> "不能填写物流单号".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aFailedRefreshOfTheAfterSalesPutsTheContentBack() {
		AfterDetailActivity activity = afterSales("d051", "7");
		assertTrue(shows(activity, "售后单号：AS20261206001"));
		View content = activity.findViewById(R.id.swipe_target);
		// Records where the content sits before the pull, so the test can check that it moves down
		// during the refresh and returns once the refresh fails.
		int top = content.getTop();
		server.stop();
		activity.swipeLayout.setRefreshing(true);
		// Setting the refresh state moves the content down at once, before any request ends.
		assertTrue(content.getTop() > top);
		assertTrue(Ui.waitFor(() -> content.getTop() == top, Duration.ofSeconds(5)));
	}
}
