/*
 * Checks the store list fragment on the main screen against the stub shop server, which starts
 * with two stores. storeTab gets past the guide through Screens, picks the fragment and waits for
 * its first page. Tests check that a row opens the store front, that scrolling pages in more
 * stores and that refresh reloads from the first page. The last test checks that the list loads
 * again after the main activity is recreated.
 */
package com.elmetra.shopping.android.client.viewlayer.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreDetailsActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The store tab of the main screen: the store street. */
@RunWith(RobolectricTestRunner.class)
public class StoreStreetTest {

	private ShopServer server;
	/**
	 * Set by storeTab so tests can read the intents the main screen started.
	 */
	private MainActivity activity;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private StoreListFragment storeTab() {
		activity = Screens.mainPastTheGuide();
		StoreListFragment tab = Screens.tab(activity, StoreListFragment.class);
		// Waits for the first page, since stores arrive from the server after the tab is shown.
		assertTrue(Ui.waitFor(() -> tab.stores.size() > 0, Duration.ofSeconds(10)));
		return tab;
	}

	private static String rowName(StoreListFragment tab, int position) {
		return ((TextView) Lists.row(tab.recyclerView, position)
				.findViewById(R.id.store_name)).getText().toString();
	}

	@Test
	public void storeRowOpensTheStoreFront() {
		StoreListFragment tab = storeTab();
		assertEquals("山野茶庄", rowName(tab, 1));
		// Row 1 is the second stub store, s02; its click starts StoreDetailsActivity carrying the
		// uuid and name extras.
		tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("s02", intent.getStringExtra("uuid"));
		assertEquals("山野茶庄", intent.getStringExtra("name"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndRefreshStartsAgain() {
		JsonArray stores = server.state().array("stores");
		// Adds ten stores, s3 to s12, to the stub's two, 12 in all: the first load shows 10, and
		// scrolling to the end loads the remaining 2.
		for (int i = 3; i <= 12; i++) {
			JsonObject s = new JsonObject();
			s.addProperty("storeUuid", "s" + i);
			s.addProperty("storeName", "店铺" + i);
			s.addProperty("storeIcon", "/img/s.png");
			stores.add(s);
		}
		StoreListFragment tab = storeTab();
		assertEquals(10, tab.stores.size());
		Lists.scrollToEnd(tab.recyclerView);
		assertTrue(Ui.waitFor(() -> tab.stores.size() == 12, Duration.ofSeconds(10)));
		assertEquals("店铺12", rowName(tab, 11));

		// Renames the first store in server state, then starts a refresh; the list must be
		// replaced by a fresh first page of 10 whose first item carries the new name.
		stores.get(0).getAsJsonObject().addProperty("storeName", "蜂鸟旗舰店");
		tab.refreshLayout.setRefreshing(true);
		assertTrue(Ui.waitFor(() -> tab.stores.size() == 10
				&& "蜂鸟旗舰店".equals(tab.stores.get(0).getStoreName()), Duration.ofSeconds(10)));
	}

	@Test
	public void theStoreTabLoadsAgainWhenTheSystemRecreatesTheMainScreen() {
		// The controller is needed so recreate can rebuild the activity; the tab is then looked up
		// through main.get(), which returns the recreated activity.
		ActivityController<MainActivity> main = Screens.mainPastTheGuideScreen();
		main.recreate();
		StoreListFragment tab = Screens.tab(main.get(), StoreListFragment.class);
		// The stub's two stores must load again on the recreated screen.
		assertTrue(Ui.waitFor(() -> tab.stores.size() == 2, Duration.ofSeconds(10)));
	}
}
