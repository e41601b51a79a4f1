/*
 * Robolectric tests for the two checkout screens: TrolleyToOrderActivity for the cart's settled
 * lines, and FastToOrderActivity for buying one product directly. Each test starts a fresh stub
 * ShopServer, logs in as u01 and marks the k1003 cart line as settled. It may then change the
 * server's JSON state (coupons, addresses, balance, stock) and open the screen. The screen is
 * driven by clicks. The tests then check the shown texts, the intent the submit starts (pay
 * channel, main screen or address screen) and the server state afterwards: the last order, used
 * coupons, the customer's balance and which cart lines remain.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderAddressData;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.address.UserAddressActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.pay.PayChannelActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.elmetra.shopping.stub.ShopState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrolleyToOrderActivityTest {

	/**
	 * Created in startServer and stopped in stopServer, so no test sees another's orders, cart or
	 * balance.
	 */
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// The app's requests act for u01, the same customer whose cart, coupons and balance the
		// helpers below read and change.
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		// the cart screen has settled the tea (2 × 268.00)
		line("k1003").addProperty("settle", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Looks up u01's cart entry for a stock uuid. The tests rely on a null result once ordering
	 * has removed that line.
	 */
	private JsonObject line(String stockUuid) {
		return ShopState.find(server.state().cart("u01"), "stockUuid", stockUuid);
	}

	/**
	 * Adds u01 to the takenBy list of every coupon with this uuid. An unknown uuid changes
	 * nothing, and a second call adds u01 again.
	 */
	private void takeCoupon(String couponUuid) {
		for (JsonElement e : server.state().array("coupons")) {
			if (e.getAsJsonObject().get("couponUuid").getAsString().equals(couponUuid)) {
				e.getAsJsonObject().getAsJsonArray("takenBy").add("u01");
			}
		}
	}

	/**
	 * The newest order is the last array element, which is the one the submit just created. An
	 * empty orders array makes get(-1) throw.
	 */
	private JsonObject lastOrder() {
		JsonArray orders = server.state().orders();
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	/** Opens the cart checkout as the cart's settle does. */
	private TrolleyToOrderActivity openCartOrder() {
		Context ctx = RuntimeEnvironment.getApplication();
		// setup() runs the screen through create, start and resume. The checkout data then arrives
		// asynchronously.
		TrolleyToOrderActivity activity = Robolectric.buildActivity(TrolleyToOrderActivity.class,
				new Intent(ctx, TrolleyToOrderActivity.class)).setup().get();
		// A non-null adapter means the goods list has been loaded. The test fails if that takes
		// longer than ten seconds.
		assertTrue(Ui.waitFor(() -> activity.adapter != null, Duration.ofSeconds(10)));
		Ui.settle(Duration.ofMillis(100));
		return activity;
	}

	/** The window shown last (a popup). */
	private static View topWindow() {
		// The coupon and promotion pickers open as popup windows, so the latest popup is the
		// picker just opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Presses the submit button. A successful submit starts another screen, and a refused one only
	 * shows a toast.
	 */
	private static Intent submitAndWait(Activity activity) {
		activity.findViewById(R.id.balance_btn).performClick();
		// Returns as soon as either outcome appears, up to ten seconds.
		assertTrue(Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
				|| ShadowToast.getLatestToast() != null, Duration.ofSeconds(10)));
		// Null when only a toast appeared and no screen was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void cartOrderShowsAddressGoodsCouponAndBalanceThenSubmitsToPay() {
		// Both coupons now belong to u01, so the checkout can offer them.
		takeCoupon("cp01");
		takeCoupon("cp02");
		// Raising the first coupon's threshold to 600, above the 536.00 of goods, makes it
		// unusable while cp02 stays usable.
		server.state().array("coupons").get(0).getAsJsonObject().addProperty("limitMoney", 600);
		TrolleyToOrderActivity activity = openCartOrder();
		assertEquals("收货人: 小蜂鸟", text(activity, R.id.address_name));
		assertEquals("地址: 广东省深圳市南山区科技园路1号", text(activity, R.id.address_details));
		assertEquals("山野茶庄", text(activity, R.id.group_title_text));
		assertEquals("明前龙井", text(activity, R.id.order_commodity_name));
		assertEquals("2", text(activity, R.id.number_text));
		// 536.00 less the preselected usable coupon (30) less the balance (20)
		assertEquals("¥ 30", activity.couponText.getText().toString());
		assertEquals("¥ 486.00", text(activity, R.id.balance_text));

		// the coupon needing 600 is listed as unusable and can't be chosen
		activity.findViewById(R.id.order_coupon_layout).performClick();
		View popup = topWindow();
		Ui.settle(Duration.ofMillis(100));
		// The second row of the popup list is the coupon that needs 600. Its check image shows the
		// unchecked drawable.
		View unusable = ((ViewGroup) popup.findViewById(R.id.coupon_pop_recycler)).getChildAt(1);
		assertEquals(R.drawable.order_pro_no_check,
				shadowOf(((ImageView) unusable.findViewById(R.id.coupon_check)).getDrawable()).getCreatedFromResId());
		// Tapping the unusable row and closing the popup must leave the preselected 30 coupon in
		// place.
		unusable.performClick();
		popup.findViewById(R.id.dis_layout).performClick();
		assertEquals("¥ 30", activity.couponText.getText().toString());

		Intent pay = submitAndWait(activity);
		assertEquals(PayChannelActivity.class.getName(), pay.getComponent().getClassName());
		JsonObject order = lastOrder();
		// The pay screen receives the new order's group uuid and the amount left after the coupon
		// and balance.
		assertEquals(order.get("orderGroupUuid").getAsString(), pay.getStringExtra("order"));
		assertEquals("486.00", pay.getStringExtra("price"));
		assertEquals(486.0, order.get("payMoney").getAsDouble(), 0);
		// the store's unpaid order, as the order list's unpaid tab and the detail read it
		assertEquals("1", order.get("state").getAsString());
		assertEquals("明前龙井", order.getAsJsonArray("detailList").get(0).getAsJsonObject().get("productName").getAsString());
		// Only cp02 is recorded as used, which shows that the 30 coupon applied was cp02.
		assertEquals("[\"cp02\"]", server.state().object("usedCoupons").get("u01").toString());
		// The whole balance of 20 went into the order, so 0.00 remains.
		assertEquals("0.00", server.state().array("customers").get(0).getAsJsonObject().get("accountBalance").getAsString());
		// Ordering removes only the settled line k1003. The unsettled k1001 stays in the cart.
		assertNull(line("k1003"));
		assertTrue(line("k1001") != null);
	}

	@Test
	public void balanceSwitchAndStorePromotionChangeWhatIsPaid() {
		TrolleyToOrderActivity activity = openCartOrder();
		// No coupon is taken by u01 in this test, so the coupon field shows the no-coupon text.
		assertEquals("暂无", activity.couponText.getText().toString());
		// Turning the balance off takes the 20 deduction away: 536 − 20 = 516 becomes 536.00.
		activity.accountCheckView.performClick();
		assertEquals("¥ 536.00", text(activity, R.id.balance_text));

		activity.findViewById(R.id.promotion_layout).performClick();
		View popup = topWindow();
		ViewGroup rows = (ViewGroup) popup.findViewById(R.id.coupon_pop_recycler);
		Ui.settle(Duration.ofMillis(100));
		// The first promotion row takes 30 off the 536.00, giving 506.00.
		rows.getChildAt(0).performClick();
		popup.findViewById(R.id.dis_layout).performClick();
		assertEquals("满300减30", text(activity, R.id.promotion_text));
		assertEquals("¥ 506.00", text(activity, R.id.balance_text));

		Intent pay = submitAndWait(activity);
		assertEquals("506.00", pay.getStringExtra("price"));
		assertEquals(506.0, lastOrder().get("payMoney").getAsDouble(), 0);
		// The balance stays at 20.00 because it was switched off before submitting.
		assertEquals("20.00", server.state().array("customers").get(0).getAsJsonObject().get("accountBalance").getAsString());
	}

	@Test
	public void withoutAnAddressSubmitAsksTheAddressScreenAndUsesItsReply() {
		JsonArray addresses = server.state().array("addresses");
		// Removing every address makes the checkout show its no-address view.
		while (addresses.size() > 0) {
			addresses.remove(0);
		}
		TrolleyToOrderActivity activity = openCartOrder();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_address).getVisibility());
		// Without an address, submit starts UserAddressActivity for a result instead of creating
		// an order.
		activity.findViewById(R.id.balance_btn).performClick();
		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserAddressActivity.class.getName(), ask.getComponent().getClassName());
		assertTrue(ask.getBooleanExtra("isForResult", false));

		// the address screen adds an address and hands it back
		server.state().array("addresses").add(JsonParser.parseString("{\"uuid\":\"a03\",\"customerUuid\":\"u01\","
				+ "\"consignee\":\"王茶\",\"mobile\":\"13900000002\",\"address\":\"龙井路1号\"}"));
		OrderAddressData address = new OrderAddressData();
		address.setAddressUuid("a03");
		address.setConsignee("王茶");
		address.setAddress("龙井路1号");
		// Delivers the reply as the address screen would, with the chosen address under the
		// "addressCap" extra.
		shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("addressCap", address));
		assertEquals("收货人: 王茶", text(activity, R.id.address_name));

		assertEquals(PayChannelActivity.class.getName(), submitAndWait(activity).getComponent().getClassName());
		// The order carries the consignee and address from the reply, not the removed seeded ones.
		assertEquals("王茶", lastOrder().get("name").getAsString());
		assertEquals("龙井路1号", lastOrder().get("address").getAsString());
	}

	@Test
	public void anOrderTheBalancePaysInFullGoesHomeWithoutPaying() {
		// A balance of 1000.00 covers the 536.00 in full, so 0.00 is left to pay.
		server.state().array("customers").get(0).getAsJsonObject().addProperty("accountBalance", "1000.00");
		TrolleyToOrderActivity activity = openCartOrder();
		assertEquals("¥ 0.00", text(activity, R.id.balance_text));
		Intent home = submitAndWait(activity);
		// A zero amount skips the pay screen, and the submit goes to MainActivity.
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0.0, lastOrder().get("payMoney").getAsDouble(), 0);
		// This order's state is "4", not the unpaid "1" of the first test. The balance falls from
		// 1000 to 1000 − 536 = 464.00.
		assertEquals("4", lastOrder().get("state").getAsString());
		assertEquals("464.00", server.state().array("customers").get(0).getAsJsonObject().get("accountBalance").getAsString());
	}

	@Test
	public void goodsShortOfStockAreNamedAndNoOrderIsMade() {
		// The number of orders before the screen opens, so the test can show that no order is
		// added.
		int seeded = server.state().orders().size();
		TrolleyToOrderActivity activity = openCartOrder();
		// The stock is cut to 1, below the 2 teas ordered, after the screen has loaded. Only the
		// submit sees the shortage.
		server.state().array("products").get(2).getAsJsonObject().getAsJsonArray("stocks").get(0).getAsJsonObject()
				.addProperty("stock", 1);
		// The submit starts nothing. The toast names the short product, no order is stored and the
		// settled line stays in the cart.
		assertNull(submitAndWait(activity));
		assertEquals("明前龙井", ShadowToast.getTextOfLatestToast());
		assertEquals(seeded, server.state().orders().size());
		assertTrue(line("k1003") != null);
	}

	@Test
	public void buyNowOrdersTheOneProductAndLeavesTheCart() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Buy-now passes the product, stock and sku in extras, and the count as the string "2"
		// rather than an int.
		Intent buy = new Intent(ctx, FastToOrderActivity.class).putExtra("uuid", "p1001").putExtra("stockUuid", "k1001")
				.putExtra("skuNo", "sku1001").putExtra("number", "2");
		FastToOrderActivity activity = Robolectric.buildActivity(FastToOrderActivity.class, buy).setup().get();
		assertTrue(Ui.waitFor(() -> activity.adapter != null, Duration.ofSeconds(10)));
		Ui.settle(Duration.ofMillis(100));
		assertEquals("纯棉T恤", text(activity, R.id.order_commodity_name));
		assertEquals("地址: 广东省深圳市南山区科技园路1号", text(activity, R.id.address_details));
		assertEquals("¥ 98.00", text(activity, R.id.balance_text));

		Intent pay = submitAndWait(activity);
		assertEquals(PayChannelActivity.class.getName(), pay.getComponent().getClassName());
		// The order is for 2 T-shirts at 98.00 in total.
		assertEquals(98.0, lastOrder().get("payMoney").getAsDouble(), 0);
		// The product's first stock entry is read back to check that it went down to 18.
		assertEquals(18, server.state().array("products").get(0).getAsJsonObject().getAsJsonArray("stocks").get(0)
				.getAsJsonObject().get("stock").getAsInt());
		// The k1001 cart line keeps its buyNum of 1, so buying now leaves the cart alone.
		assertEquals(1, line("k1001").get("buyNum").getAsInt());
	}
}
