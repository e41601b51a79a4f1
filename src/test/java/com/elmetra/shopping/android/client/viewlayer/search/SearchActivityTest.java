/*
 * Tests the search screens against the stub server. The search screen loads hot keywords and saved
 * history. A keyword typed with the keyboard's search key, or tapped in either list, opens the
 * results screen with a "keyword" and a "tag" for goods or stores. The results rows open product
 * or store details. The history reorders newest first. The results screen pages, ends its loading
 * dialog on a failed request, and shows an empty message when nothing matches.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreDetailsActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private ShopServer server;
	/**
	 * The application context, shared by this class's helpers and by the saved-history prefs.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Returns only after the hot keywords have loaded, or after 10 s, so tests can read or tap
	 * them.
	 */
	private SearchActivity startSearch() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(ctx, SearchActivity.class))
				.setup().get();
		Ui.waitFor(() -> !search.hotKeywordList.isEmpty(), Duration.ofSeconds(10));
		return search;
	}

	/** Types keyword and presses the keyboard's search key; returns the results screen it opens. */
	private static SearchResultActivity search(SearchActivity search, String keyword) {
		search.searchEdit.setText(keyword);
		// Sends the keyboard's search action the way the soft keyboard would, instead of clicking
		// a button.
		search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
	}

	private static void clickItem(SearchActivity search, int listId, int position) {
		AbsListView list = (AbsListView) search.findViewById(listId);
		// getChildAt needs the list to have been laid out, which is why the history test settles
		// before tapping.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void searchBarOpensSearchAndAGoodsSearchOpensTheGoodsDetails() {
		MainActivity main = Screens.mainPastTheGuide();
		main.findViewById(R.id.search_liner).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		SearchActivity search = startSearch();
		// The hot keywords come from the server, in its order.
		assertEquals(Arrays.asList("龙井", "T恤", "茶壶"), search.hotKeywordList);
		assertTrue(search.popupWindow.isShowing());
		SearchResultActivity result = search(search, "龙井");
		// Without a type chosen, the search uses the goods tag "商品" and shows the keyword in the
		// results screen's search box.
		assertEquals("商品", result.getIntent().getStringExtra("tag"));
		assertEquals("龙井", ((TextView) result.findViewById(R.id.search_edit)).getText().toString());
		RecyclerView goods = Lists.await(result.recyclerView, 1);
		View tea = Lists.row(goods, 0);
		assertTrue(Lists.texts(tea).contains("明前龙井"));
		tea.performClick();
		Intent details = shadowOf(result).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1003", details.getStringExtra("uuid"));
	}

	@Test
	public void storeTypeSearchesStoresAndOpensTheStore() {
		SearchActivity search = startSearch();
		// The type label opens a popup. Choosing the store entry switches the label, and then the
		// tag sent with the search, to "店铺".
		search.searchTypeText.performClick();
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		types.getContentView().findViewById(R.id.search_store_tag).performClick();
		assertEquals("店铺", search.searchTypeText.getText().toString());

		SearchResultActivity result = search(search, "茶");
		RecyclerView stores = Lists.await(result.recyclerView, 1);
		View store = Lists.row(stores, 0);
		assertTrue(Lists.texts(store).contains("山野茶庄"));
		// A store row shows the store's name and how many goods it has on sale.
		assertTrue(Lists.texts(store).contains("在售2件商品"));
		store.performClick();
		Intent opened = shadowOf(result).getNextStartedActivity();
		assertEquals(StoreDetailsActivity.class.getName(), opened.getComponent().getClassName());
		// The store screen receives both the store's uuid and its name.
		assertEquals("s02", opened.getStringExtra("uuid"));
		assertEquals("山野茶庄", opened.getStringExtra("name"));
	}

	@Test
	public void historyKeepsSearchesNewestFirstAndHotOrHistoryTapsSearchThem() {
		// Seeds the saved history, newest first.
		PrefsUtils.saveSearchHistory(ctx, Arrays.asList("茶壶", "背包"));
		SearchActivity search = startSearch();
		assertEquals(Arrays.asList("茶壶", "背包"), search.keywordList);
		// Lets the history and hot lists lay out their children before clickItem reads them.
		Ui.settle(Duration.ofMillis(100));

		clickItem(search, R.id.history_list, 1);
		assertEquals("背包", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
		clickItem(search, R.id.hot_grid, 1);
		assertEquals("T恤", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
		// Each tapped keyword moves to the front and appears once. [茶壶, 背包] becomes [背包, 茶壶] after
		// tapping 背包, then [T恤, 背包, 茶壶] after tapping T恤.
		assertEquals(Arrays.asList("T恤", "背包", "茶壶"), PrefsUtils.getSearchHistory(ctx));
	}

	@Test
	public void typingHidesTheKeywordsAndClearingShowsThemAgain() {
		SearchActivity search = startSearch();
		View keywords = search.findViewById(R.id.keyword_layout);
		// Any typed text hides the hot and history keywords, and clearing the text shows them
		// again.
		search.searchEdit.setText("茶");
		assertEquals(View.GONE, keywords.getVisibility());
		search.searchEdit.setText("");
		assertEquals(View.VISIBLE, keywords.getVisibility());
	}

	@Test
	public void storeResultsPageOnScroll() {
		JsonArray stores = server.state().array("stores");
		// Adds eleven copies of the second seeded store, each with its own id. The results then
		// reach ten on the first page and twelve after scrolling to the end.
		for (int i = 0; i < 11; i++) {
			JsonObject store = stores.get(1).getAsJsonObject().deepCopy();
			store.addProperty("storeUuid", "t" + i);
			stores.add(store);
		}
		Intent intent = new Intent(ctx, SearchResultActivity.class).putExtra("keyword", "茶").putExtra("tag", "店铺");
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		Lists.scrollToEnd(Lists.await(result.recyclerView, 10));
		Lists.await(result.recyclerView, 12);
	}

	@Test
	public void unreachableServerEndsTheLoadingSpinner() {
		// With the server stopped before the results screen opens, the request fails. The loading
		// dialog must still close.
		server.stop();
		Intent intent = new Intent(ctx, SearchResultActivity.class).putExtra("keyword", "茶").putExtra("tag", "商品");
		Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
		assertTrue(Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(10)));
	}

	@Test
	public void searchWithoutResultsSaysSo() {
		SearchActivity search = startSearch();
		SearchResultActivity result = search(search, "电视机");
		// Waits for the list to settle with no rows. The empty view then shows the no-results
		// message.
		Lists.await(result.recyclerView, 0);
		View empty = result.findViewById(R.id.recycler_empty_view);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("暂无相关商品", ((TextView) empty).getText().toString());
	}
}
