/*
 * Robolectric tests drive the favourites screen, with its goods and stores pages, and the
 * footprints screen against a ShopServer that starts before each test and stops after it, with u01
 * saved as logged in. The favourites and footprintsScreen helpers build a screen and wait until
 * its list holds two entries. Tests then click rows, enter edit mode, select and delete, and check
 * both the screen and what the server's "favorites" and "history" arrays still hold through held.
 * A refused delete is set up by removing an entry from the server's array after the screen has
 * loaded and before the delete click.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My favourites (goods and stores) and my footprints. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndFootTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// Saved after the server starts and before any screen is built, so every screen these
		// tests open finds u01 logged in.
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Reads the server's current state, not the screen. It collects the string under key from each
	 * object of the named array, in array order, and skips objects without that key: after a
	 * select-all delete of favourites, the one object still carrying a uuid yields [f01].
	 */
	private List<String> held(String list, String key) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : server.state().array(list)) {
			if (e.getAsJsonObject().has(key)) {
				out.add(e.getAsJsonObject().get(key).getAsString());
			}
		}
		return out;
	}

	private static View row(RecyclerView list, int position) {
		return Lists.row(list, position);
	}

	/**
	 * Polls up to ten seconds for the latest toast to equal text and returns false on timeout,
	 * which fails the surrounding assertTrue; it is used where the toast follows a server reply.
	 */
	private static boolean toast(String text) {
		return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
	}

	/**
	 * Takes the next queued started intent off the shadow, so a second call does not see it again;
	 * null means nothing was started, which the edit-mode row click relies on.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private UserCollectActivity favourites() {
		UserCollectActivity activity;
		// The server answers once the screen has laid out its pages, as on a device: its routes
		// run under the state's lock.
		synchronized (server.state()) {
			activity = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
		}
		// The wait runs after the synchronized block has released the state's lock, so the
		// server's routes can answer the requests the screen sent while laying out.
		CollectFragment goods = activity.productList;
		assertTrue(Ui.waitFor(() -> goods.items.size() == 2, Duration.ofSeconds(10)));
		return activity;
	}

	/** The footprints as the main screen's footprint button opens them. */
	private static ActivityController<UserFootActivity> footprintsScreen() {
		MainActivity main = Screens.mainPastTheGuide();
		main.findViewById(R.id.footprint_btn).performClick();
		// Builds the footprints screen from the intent the main screen's click queued, keeping
		// that click's extras; the controller is returned so a test can drive the lifecycle.
		ActivityController<UserFootActivity> screen = Robolectric.buildActivity(UserFootActivity.class, next(main)).setup();
		assertTrue(Ui.waitFor(() -> screen.get().footList.size() == 2, Duration.ofSeconds(10)));
		return screen;
	}

	private static UserFootActivity footprints() {
		return footprintsScreen().get();
	}

	@Test
	public void favouritesShowGoodsAndStoresWithTheirCountsAndGoodsOpenTheirDetails() {
		UserCollectActivity activity = favourites();
		// The page titles are a static array on the adapter and carry the counts: two goods and
		// one store.
		assertEquals("商品(2)", CollectPagerAdapter.titles[0]);
		assertEquals("店铺(1)", CollectPagerAdapter.titles[1]);
		RecyclerView stores = (RecyclerView) activity.storeList.getView().findViewById(R.id.swipe_target);
		assertEquals("山野茶庄", ((TextView) row(stores, 0).findViewById(R.id.store_name)).getText().toString());
		RecyclerView goods = activity.productList.recyclerView;
		assertEquals("明前龙井", ((TextView) row(goods, 1).findViewById(R.id.goods_name_text)).getText().toString());
		// Outside edit mode a goods row click opens its details, passing the product's uuid under
		// "uuid".
		row(goods, 1).performClick();
		Intent details = next(activity);
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1003", details.getStringExtra("uuid"));
	}

	@Test
	public void editSelectAllAndDeleteRemovesTheFavourites() {
		UserCollectActivity activity = favourites();
		activity.titleRightText.performClick();
		assertEquals("完成", activity.titleRightText.getText().toString());
		CollectFragment goods = activity.productList;
		goods.getView().findViewById(R.id.detele_all_btn).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

		goods.selectAllCheck.performClick();
		goods.getView().findViewById(R.id.detele_all_btn).performClick();
		// The delete answer arrives asynchronously, so the page must empty before the title and
		// the server's array are read.
		assertTrue(Ui.waitFor(() -> goods.items.isEmpty(), Duration.ofSeconds(10)));
		assertEquals("商品(0)", CollectPagerAdapter.titles[0]);
		assertEquals(View.VISIBLE, goods.getView().findViewById(R.id.recycler_empty_view).getVisibility());
		assertEquals(List.of("f01"), held("favorites", "uuid"));
	}

	@Test
	public void aRefusedDeleteKeepsTheFavourites() {
		UserCollectActivity activity = favourites();
		// Dropping the favourite at index 2 from the server after the screen loaded leaves a
		// selection the server refuses; the page keeps two goods and the server's uuid-bearing
		// favourites stay at the two left.
		server.state().array("favorites").remove(2);
		activity.titleRightText.performClick();
		activity.productList.selectAllCheck.performClick();
		activity.productList.getView().findViewById(R.id.detele_all_btn).performClick();
		assertTrue(toast("删除失败"));
		assertEquals(2, activity.productList.items.size());
		assertEquals(2, held("favorites", "uuid").size());
	}

	@Test
	public void footprintsOpenTheirGoodsAndDeleteTheSelectedOnes() {
		UserFootActivity activity = footprints();
		RecyclerView list = activity.recyclerView;
		assertEquals("帆布双肩包", ((TextView) row(list, 0).findViewById(R.id.goods_name_text)).getText().toString());
		row(list, 0).performClick();
		assertEquals("p1002", next(activity).getStringExtra("uuid"));

		activity.titleRightText.performClick();
		// In edit mode a row click sets its check flag to 1 instead of opening the product, so no
		// intent is queued.
		row(list, 0).performClick();
		assertEquals(1, activity.footList.get(0).getFootCheck());
		assertEquals(null, next(activity));
		activity.findViewById(R.id.foot_all_btn).performClick();
		assertTrue(Ui.waitFor(() -> activity.footList.size() == 1, Duration.ofSeconds(10)));
		assertEquals("p1003", activity.footList.get(0).getProductUuid());
		assertEquals(List.of("h02"), held("history", "historyUuid"));
	}

	@Test
	public void footprintSelectAllAndARefusedDelete() {
		UserFootActivity activity = footprints();
		activity.titleRightText.performClick();
		activity.findViewById(R.id.foot_all_btn).performClick();
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

		activity.allCheckBox.performClick();
		assertEquals(1, activity.footList.get(1).getFootCheck());
		// Removing the first history entry on the server before the delete makes it refused; both
		// rows stay and the progress dialog is closed again.
		server.state().array("history").remove(0);
		activity.findViewById(R.id.foot_all_btn).performClick();
		assertTrue(toast("删除失败"));
		assertEquals(2, activity.footList.size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void leavingTheFootprintsEndsTheSelection() {
		ActivityController<UserFootActivity> screen = footprintsScreen();
		UserFootActivity activity = screen.get();
		activity.titleRightText.performClick();
		assertEquals("完成", activity.titleRightText.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.foot_delete_all).getVisibility());

		// Pausing and resuming, as leaving and returning does, must drop edit mode: the title
		// button reverts and the delete bar hides.
		screen.pause().resume();
		assertEquals("编辑", activity.titleRightText.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.foot_delete_all).getVisibility());
	}

	@Test
	public void favouritesFillTheirOwnPagesWhenTheSystemRecreatesTheScreen() {
		ActivityController<UserCollectActivity> screen;
		// The build and the recreation both run under the state's lock, so the server answers only
		// after the recreated screen has laid out; get() then returns the new instance, whose
		// goods page must fill by itself.
		synchronized (server.state()) {
			screen = Robolectric.buildActivity(UserCollectActivity.class).setup();
			screen.recreate();
		}
		CollectFragment goods = screen.get().productList;
		assertTrue(Ui.waitFor(() -> goods.items.size() == 2, Duration.ofSeconds(10)));
	}
}
