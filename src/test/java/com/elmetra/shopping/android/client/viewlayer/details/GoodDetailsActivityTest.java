/*
 * Robolectric tests drive the product details screen against a ShopServer, with u01 logged in
 * before each test. open builds the screen with a product uuid under "uuid" and waits until the
 * product fragment has its goodsModel. The spec chooser and the share panel are then reached as
 * the latest popup through topWindow. Tests check the texts shown, the extras of the buy-now
 * intent, and what the server's state holds afterwards: cart lines, share counts, favourites and
 * history.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.trolleys.FastToOrderActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.elmetra.shopping.stub.ShopState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailsActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens a product as the home, category and cart screens do: its uuid under "uuid". */
	static GoodDetailsActivity open(String uuid) {
		Context ctx = RuntimeEnvironment.getApplication();
		GoodDetailsActivity activity = Robolectric.buildActivity(GoodDetailsActivity.class,
				new Intent(ctx, GoodDetailsActivity.class).putExtra("uuid", uuid)).setup().get();
		// Waiting for goodsModel to be set means the product has loaded before callers read its
		// views.
		assertTrue(Ui.waitFor(() -> activity.productFragment.goodsModel != null, Duration.ofSeconds(10)));
		return activity;
	}

	/** The window shown last (a popup). */
	static View topWindow() {
		// Reads the application shadow's latest popup window, so it returns whichever popup the
		// last click opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private JsonObject cartLine(String stockUuid) {
		// Looks up u01's cart in the server's state by stockUuid; a refused add is expected to
		// leave no line, so the result is compared with null.
		return ShopState.find(server.state().cart("u01"), "stockUuid", stockUuid);
	}

	@Test
	public void showsTheProductItsAppraisesAndTheFirstRunGuide() {
		GoodDetailsActivity activity = open("p1001");
		View product = activity.productFragment.getView();
		assertEquals("纯棉T恤", text(product, R.id.product_name));
		assertEquals("¥ 59.00", text(product, R.id.product_price));
		assertEquals("蜂鸟自营店", text(product, R.id.product_store));
		// The appraise count is polled rather than read at once, since it may be filled after
		// goodsModel.
		assertTrue(Ui.waitFor(() -> "商品评价(1)".equals(text(activity.getWindow().getDecorView(), R.id.eva_number)), Duration.ofSeconds(10)));
		// coverPopup is the first-run guide and must already be showing on this first open.
		assertTrue(activity.coverPopup.isShowing());
	}

	@Test
	public void addToCartSendsTheChosenSpecAndCountAndTellsTheCartBadge() {
		AtomicBoolean told = new AtomicBoolean();
		// The observer only records that AppManager notified it, which is how the cart badge is
		// told; it is removed before the check so it does not stay on the shared AppManager
		// instance.
		Observer badge = (o, arg) -> told.set(true);
		AppManager.getInstance().addObserver(badge);
		GoodDetailsActivity activity = open("p1001");
		activity.findViewById(R.id.add_cart_btn).performClick();
		View spec = topWindow();
		assertEquals("¥ 59.00", text(spec, R.id.goods_amount));
		// One tap on jia before confirming; the server's line for k1001 then holds a buyNum of 3.
		spec.findViewById(R.id.jia).performClick();
		spec.findViewById(R.id.ok_btn).performClick();
		assertTrue(Ui.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertEquals(3, cartLine("k1001").get("buyNum").getAsInt());
		AppManager.getInstance().deleteObserver(badge);
		assertTrue(told.get());
	}

	@Test
	public void aCountAboveTheChosenSpecsStockIsRefusedOnThePageAndByTheServer() {
		GoodDetailsActivity activity = open("p1001");
		activity.findViewById(R.id.add_cart_btn).performClick();
		View spec = topWindow();
		// The short settle lets the spec list fill before its second entry is clicked.
		Ui.settle(Duration.ofMillis(100));
		// the black one: 65.00, one left
		((ViewGroup) spec.findViewById(R.id.spec_list)).getChildAt(1).performClick();
		assertEquals("¥ 65.00", text(spec, R.id.goods_amount));
		assertEquals("黑色", text(spec, R.id.goods_spec));
		spec.findViewById(R.id.jia).performClick();
		spec.findViewById(R.id.ok_btn).performClick();
		// Two of a spec with one left is refused on the page itself, so the toast is read without
		// waiting.
		assertEquals("商品数量不够", ShadowToast.getTextOfLatestToast());

		// meanwhile the last one is sold: the server refuses
		server.state().array("products").get(0).getAsJsonObject().getAsJsonArray("stocks").get(1).getAsJsonObject()
				.addProperty("stock", 0);
		// With the server's stock for that spec now 0, going back to one passes the page's own
		// check but the server refuses, so no cart line for k1011 appears.
		spec.findViewById(R.id.jian).performClick();
		spec.findViewById(R.id.ok_btn).performClick();
		assertTrue(Ui.waitFor(() -> "加入购物车失败".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertEquals(null, cartLine("k1011"));
	}

	@Test
	public void buyNowOpensTheOrderScreenWithTheChosenSpecAsText() {
		GoodDetailsActivity activity = open("p1001");
		activity.findViewById(R.id.buy_now_btn).performClick();
		topWindow().findViewById(R.id.ok_btn).performClick();
		Ui.settle(Duration.ofMillis(100));
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(FastToOrderActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("p1001", buy.getStringExtra("uuid"));
		assertEquals("k1001", buy.getStringExtra("stockUuid"));
		assertEquals("sku1001", buy.getStringExtra("skuNo"));
		// Every extra, the count included, travels as a string.
		assertEquals("1", buy.getStringExtra("number"));
	}

	@Test
	public void onlyAFinishedShareIsCountedByTheServer() {
		GoodDetailsActivity activity = open("p1001");
		JsonObject product = server.state().array("products").get(0).getAsJsonObject();
		activity.findViewById(R.id.share_btn).performClick();
		// the QQ stand-in reports the share cancelled
		topWindow().findViewById(R.id.qq_layout).performClick();
		Ui.settle(Duration.ofMillis(300));
		assertFalse(product.has("shares"));

		// a share SDK's listener reports a finished share
		ShareManager.getInstance(activity).callback.onShareResult(1);
		assertTrue(Ui.waitFor(() -> product.has("shares"), Duration.ofSeconds(10)));
		assertEquals(1, product.get("shares").getAsInt());
	}

	@Test
	public void favouriteButtonAddsAndRemovesTheProduct() {
		JsonArray favorites = server.state().array("favorites");
		int before = favorites.size();
		GoodDetailsActivity activity = open("p1002");
		// the visit is the customer's newest footprint
		JsonArray history = server.state().array("history");
		// Opening the details alone appends the visit to the server's history, so its last entry
		// names p1002.
		assertEquals("p1002", history.get(history.size() - 1).getAsJsonObject().get("productUuid").getAsString());
		TextView collect = (TextView) activity.findViewById(R.id.product_collect_btn);
		assertEquals("收藏", collect.getText().toString());
		collect.performClick();
		assertTrue(Ui.waitFor(() -> "已收藏".equals(collect.getText().toString()), Duration.ofSeconds(10)));
		// The new favourite is appended, so it sits at the index equal to the old size.
		assertEquals("p1002", favorites.get(before).getAsJsonObject().get("productUuid").getAsString());

		// the next visit shows it kept, and a second tap removes it
		TextView again = (TextView) open("p1002").findViewById(R.id.product_collect_btn);
		assertEquals("已收藏", again.getText().toString());
		again.performClick();
		assertTrue(Ui.waitFor(() -> "收藏".equals(again.getText().toString()), Duration.ofSeconds(10)));
		assertEquals(before, favorites.size());
	}

	@Test
	public void aProductLoadsAgainWhenTheSystemRecreatesItsScreen() {
		ActivityController<GoodDetailsActivity> screen = Robolectric.buildActivity(GoodDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("uuid", "p1001")).setup();
		// After recreate, get() returns the new instance, which must load the product from its own
		// intent.
		screen.recreate();
		assertTrue(Ui.waitFor(() -> screen.get().productFragment.goodsModel != null, Duration.ofSeconds(10)));
	}
}
