/*
 * Tests the pay-channel screen under Robolectric against a stub shop server. Each test opens the
 * screen with an order-group id and a price in its intent, clicks the Alipay or WeChat row, and
 * checks which screen is started next and whether the pay screen finishes. PayTask.setNextResult
 * and WXAPIFactory.setNextPayResult fix the answer each payment SDK gives. The teardown resets
 * both to null so one test's answer cannot carry into the next. For WeChat, the answer goes
 * through WXPayEntryActivity, which passes it back to the pay screen.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.piaochonghui.android.client.wxapi.WXPayEntryActivity;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.orderlist.OrderListActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PayChannelActivityTest {

	private ShopServer server;
	/**
	 * A live object inside the server's state, so setting a property here changes what the server
	 * sees, and the server's writes, such as prepayId, can be read here.
	 */
	private JsonObject order;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		// the seeded unpaid o01 (59.00) as a checkout saved it
		order = server.state().orders().get(0).getAsJsonObject();
		// Gives the seeded order the group id that open() sends as the "order" extra, so the
		// server can find it when the pay screen asks.
		order.addProperty("orderGroupUuid", "og2001");
	}

	@After
	public void stopServer() {
		server.stop();
		// Clears the canned SDK answers so a later test starts with none set.
		PayTask.setNextResult(null);
		WXAPIFactory.setNextPayResult(null);
	}

	/** Opens the pay screen as the order screen does after saving an order. */
	private static PayChannelActivity open(boolean fromOrderList) {
		Context ctx = RuntimeEnvironment.getApplication();
		// The screen gets only the group id and the price string; "isFromOrder" decides what
		// happens when the payment is not completed.
		Intent intent = new Intent(ctx, PayChannelActivity.class).putExtra("order", "og2001").putExtra("price", "59.00")
				.putExtra("isFromOrder", fromOrderList);
		// setup() drives the activity through create, start and resume, so its views and click
		// handlers exist when the test returns.
		return Robolectric.buildActivity(PayChannelActivity.class, intent).setup().get();
	}

	/**
	 * The pay result arrives asynchronously, so this waits up to 10 s until either a start is
	 * queued or the screen finishes. The 100 ms settle lets a start that follows a finish land.
	 * The final call consumes the queued start, and it is null when the screen only finished.
	 */
	private static Intent next(PayChannelActivity activity) {
		assertTrue(Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing(),
				Duration.ofSeconds(10)));
		Ui.settle(Duration.ofMillis(100));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void alipayPaidGoesBackToTheMainScreen() {
		// The canned Alipay result this test expects the screen to treat as paid.
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		PayChannelActivity activity = open(false);
		assertEquals("59.00", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
		activity.findViewById(R.id.aliPay_layout).performClick();
		Intent home = next(activity);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP makes the main screen drop the screens stacked above it rather than open a
		// second copy.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alipayUnpaidOpensTheOrderListUnlessThePayCameFromIt() {
		// No Alipay result is set here, so the payment does not count as paid, and a screen opened
		// from an order should then show the order list.
		PayChannelActivity activity = open(false);
		activity.findViewById(R.id.aliPay_layout).performClick();
		assertEquals(OrderListActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());

		PayChannelActivity fromList = open(true);
		fromList.findViewById(R.id.aliPay_layout).performClick();
		// When the pay screen was opened from the order list, it only finishes, which uncovers the
		// list already underneath.
		assertNull(next(fromList));
		assertTrue(fromList.isFinishing());
	}

	/** WeChat's answer arrives at the app's WXPayEntryActivity, which tells the pay screen. */
	private static void answerFromWeChat(Intent answer) {
		// Building WXPayEntryActivity from the intent the pay screen started plays WeChat's
		// callback. The settle lets it deliver the answer to the pay screen.
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		Ui.settle(Duration.ofMillis(100));
	}

	@Test
	public void wechatPaysTheServersPrepayOrderAndItsAnswerGoesHome() {
		// The canned WeChat pay answer that, as asserted below, sends the user home.
		WXAPIFactory.setNextPayResult(0);
		PayChannelActivity activity = open(false);
		activity.findViewById(R.id.wxPay_layout).performClick();
		Intent answer = next(activity);
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Paying by WeChat makes the server store a prepay id built from the order group, here one
		// starting with "wxog2001".
		assertTrue(order.get("prepayId").getAsString().startsWith("wxog2001"));

		answerFromWeChat(answer);
		// No waiting is needed here, because answerFromWeChat has already settled the handover.
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wechatCancelledOpensTheOrderList() {
		// The canned WeChat answer that this test expects to count as a cancel.
		WXAPIFactory.setNextPayResult(-2);
		PayChannelActivity activity = open(false);
		activity.findViewById(R.id.wxPay_layout).performClick();
		answerFromWeChat(next(activity));
		assertEquals(OrderListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wechatIsNotAskedWhenMissingOrWhenTheServerRefusesTheOrder() {
		// With no WeChat answer set, the click must stop before the server's prepay step, so the
		// order gets no prepayId.
		PayChannelActivity activity = open(false);
		activity.findViewById(R.id.wxPay_layout).performClick();
		Ui.settle(Duration.ofMillis(300));
		assertFalse(order.has("prepayId"));

		// Changing the stored order's state to "4" makes the server refuse it. Even with WeChat
		// answering, no prepay id is made, nothing is started, and the screen stays open.
		order.addProperty("state", "4");
		WXAPIFactory.setNextPayResult(0);
		activity.findViewById(R.id.wxPay_layout).performClick();
		Ui.settle(Duration.ofMillis(500));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(order.has("prepayId"));
		assertFalse(activity.isFinishing());
	}
}
