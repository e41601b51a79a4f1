/*
 * Robolectric tests for the cart screen TrolleysActivity, run against a fresh stub ShopServer with
 * u01 logged in. open() builds the screen and waits until the tea row is listed. row() then finds
 * a shown row by store title or goods name, so a test can press that row's check, count and delete
 * controls. The tests compare the shown total and counts, the toasts, the started intent, and the
 * server's cart lines read through cartLine. All helpers except cartLine read the activity field,
 * so they need open() to have run first.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class TrolleysActivityTest {

	private ShopServer server;
	private TrolleysActivity activity;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the cart as the main screen's cart button does. */
	private void open() {
		Context ctx = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(TrolleysActivity.class, new Intent(ctx, TrolleysActivity.class)).setup().get();
		// The tea row appearing means the cart has come back from the server and is bound to the
		// list.
		assertTrue(Ui.waitFor(() -> row("明前龙井") != null, Duration.ofSeconds(10)));
	}

	private ViewGroup list() {
		return (ViewGroup) activity.findViewById(R.id.swipe_recycler);
	}

	/** The shown row (store or goods) whose title or name is text. */
	private View row(String text) {
		// Scans only the RecyclerView's current child views. A null list, before the layout
		// exists, gives no match.
		ViewGroup list = list();
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Checking both ids lets one helper serve both store header rows and goods rows. The
			// first matching child wins.
			for (int id : new int[] { R.id.order_commodity_name, R.id.group_title_text }) {
				TextView t = (TextView) row.findViewById(id);
				if (t != null && text.equals(t.getText().toString())) {
					return row;
				}
			}
		}
		// The tests wait for this null to see that a deleted row has left the list.
		return null;
	}

	private String shown(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private JsonObject cartLine(String stockUuid) {
		return ShopState.find(server.state().cart("u01"), "stockUuid", stockUuid);
	}

	/**
	 * Fails the test if the condition does not become true within ten seconds.
	 */
	private void until(Supplier<Boolean> done) {
		assertTrue(Ui.waitFor(done::get, Duration.ofSeconds(10)));
	}

	@Test
	public void showsItemsByStoreAndTotalsWhatIsChecked() {
		open();
		assertTrue(row("蜂鸟自营店") != null && row("山野茶庄") != null);
		View tea = row("明前龙井");
		assertEquals("2", ((TextView) tea.findViewById(R.id.order_commodity_number)).getText().toString());
		assertEquals("¥ 268.00", ((TextView) tea.findViewById(R.id.order_commodity_price)).getText().toString());
		// Nothing is checked when the cart opens, so the total is zero. The total text has two
		// spaces after the currency sign.
		assertEquals("¥  0.00", shown(R.id.balance_text));

		// Checking the store checks its tea line: 2 × 268.00 = 536.00.
		row("山野茶庄").findViewById(R.id.group_check).performClick();
		assertEquals("¥  536.00", shown(R.id.balance_text));
		// Adding the T-shirt gives 595.00, so that line counts for 59.00.
		row("纯棉T恤").findViewById(R.id.child_check).performClick();
		assertEquals("¥  595.00", shown(R.id.balance_text));
		// The check-all box turns everything off (0.00) and then everything back on. The 595.00
		// that results shows these two lines are the whole cart.
		activity.findViewById(R.id.balance_check).performClick();
		assertEquals("¥  0.00", shown(R.id.balance_text));
		activity.findViewById(R.id.balance_check).performClick();
		assertEquals("¥  595.00", shown(R.id.balance_text));
	}

	@Test
	public void countGoesUpAndDownOnTheServerButNotBelowOne() {
		open();
		// The plus button updates the server's buyNum and the shown count. The test waits for the
		// row to show 2.
		row("纯棉T恤").findViewById(R.id.trolley_add_btn).performClick();
		until(() -> "2".equals(((TextView) row("纯棉T恤").findViewById(R.id.order_commodity_number)).getText().toString()));
		assertEquals(2, cartLine("k1001").get("buyNum").getAsInt());

		row("纯棉T恤").findViewById(R.id.trolley_reduce_btn).performClick();
		// Waits for the server to reach 1. The short pause after it lets the reply update the row
		// before the next press.
		until(() -> cartLine("k1001").get("buyNum").getAsInt() == 1);
		Ui.settle(Duration.ofMillis(200));
		// At a count of 1, minus only shows a toast, and the server's buyNum stays 1.
		row("纯棉T恤").findViewById(R.id.trolley_reduce_btn).performClick();
		assertEquals("亲，不能再减了哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, cartLine("k1001").get("buyNum").getAsInt());
	}

	@Test
	public void editModeDeletesTheCheckedItems() {
		open();
		// The title bar's right button switches to edit mode, and the bottom button turns into
		// delete.
		activity.findViewById(R.id.title_btn_right_one).performClick();
		assertEquals("删除", ((TextView) activity.findViewById(R.id.balance_btn)).getText().toString());
		// Deleting with nothing checked only shows a toast.
		activity.findViewById(R.id.balance_btn).performClick();
		assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

		row("纯棉T恤").findViewById(R.id.child_check).performClick();
		activity.findViewById(R.id.balance_btn).performClick();
		// Deleting removes the checked line from the list and from the server, while the tea store
		// and its line stay.
		until(() -> row("纯棉T恤") == null);
		assertNull(cartLine("k1001"));
		assertTrue(cartLine("k1003") != null && row("山野茶庄") != null);
	}

	@Test
	public void settleMarksTheCheckedItemsAndOpensTheOrderScreen() {
		open();
		// Settling with nothing checked shows a toast and starts nothing.
		activity.findViewById(R.id.balance_btn).performClick();
		assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());

		row("明前龙井").findViewById(R.id.child_check).performClick();
		activity.findViewById(R.id.balance_btn).performClick();
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(TrolleyToOrderActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Settling writes each line's check state to its settle flag: true for the checked tea,
		// false for the unchecked T-shirt.
		assertTrue(cartLine("k1003").get("settle").getAsBoolean());
		assertFalse(cartLine("k1001").get("settle").getAsBoolean());
	}

	@Test
	public void goodsOpenTheirDetailsByProductUuid() {
		open();
		// Tapping a goods row opens its details, keyed by product uuid p1001 rather than by the
		// row's stock uuid k1001.
		row("纯棉T恤").findViewById(R.id.item_layout).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1001", details.getStringExtra("uuid"));
	}
}
