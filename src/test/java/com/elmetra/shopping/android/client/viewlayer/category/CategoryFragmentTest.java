/*
 * Exercises the category tab and the goods list behind it against a stub ShopServer. The tab's
 * left ListView of groups switches which grid of subcategories is visible. A subcategory opens
 * CategoryListActivity with its uuid and name, and that list's rows open GoodDetailsActivity with
 * the product's uuid. The list shows 即将上线 in its empty view when a category has no goods, and
 * loads another page when scrolled to the end.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The visible grid of subcategories holding name, on the category tab's right side. */
	private static GridView gridWith(View v, String name) {
		// Depth-first search of the view tree. isShown skips the grids of groups not on screen,
		// and the first visible grid whose texts include name is returned, or null if there is
		// none.
		if (v instanceof GridView && v.isShown() && Lists.texts(v).contains(name)) {
			return (GridView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GridView found = gridWith(((ViewGroup) v).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static CategoryListActivity startList(String uuid, String name) {
		Context ctx = RuntimeEnvironment.getApplication();
		// Starts the list the way a subcategory does, with the category uuid and the name shown as
		// its title.
		Intent intent = new Intent(ctx, CategoryListActivity.class).putExtra("uuid", uuid).putExtra("name", name);
		return Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
	}

	@Test
	public void groupShowsItsSubcategoriesAndOneOpensItsGoods() {
		MainActivity main = Screens.mainPastTheGuide();
		CategoryFragment tab = Screens.tab(main, CategoryFragment.class);
		ListView groups = tab.categoryListView;
		assertTrue(Lists.texts(tab.getView()).contains("T恤"));

		// Selects the second group, after which the visible grid holds its tea subcategories
		// instead of the first group's T恤.
		groups.performItemClick(groups.getChildAt(1), 1, 1);
		Ui.settle(Duration.ofMillis(600));
		GridView grid = gridWith(tab.getView(), "绿茶");
		// The tab's texts serve as the failure message, showing what was on screen if the grid is
		// missing.
		assertTrue(Lists.texts(tab.getView()).toString(), grid != null && !Lists.texts(tab.getView()).contains("T恤"));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryListActivity.class.getName(), opened.getComponent().getClassName());

		CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, opened).setup().get();
		assertEquals("绿茶", ((TextView) list.findViewById(R.id.title_btn_left_one)).getText().toString());
		// Waits for the first page of goods, whose only row here is 明前龙井; its uuid p1003 goes into
		// the details intent.
		RecyclerView goods = Lists.await(list.recyclerView, 1);
		View tea = Lists.row(goods, 0);
		assertTrue(Lists.texts(tea).contains("明前龙井"));
		tea.performClick();
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1003", details.getStringExtra("uuid"));
	}

	@Test
	public void categoryWithoutGoodsSaysComingSoon() {
		CategoryListActivity list = startList("c999", "新品");
		// c999 has no goods, so the list stays at zero rows and the empty view shows instead.
		Lists.await(list.recyclerView, 0);
		View empty = list.findViewById(R.id.empty_view);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("即将上线", ((TextView) empty).getText().toString());
	}

	@Test
	public void categoryGoodsPageOnScroll() {
		// With 11 more products stored, the first page of c111 shows 10 rows, and scrolling to the
		// end loads the next page, 12 rows in all.
		Lists.addProducts(server.state().array("products"), 11);
		CategoryListActivity list = startList("c111", "T恤");
		RecyclerView goods = Lists.await(list.recyclerView, 10);
		Lists.scrollToEnd(goods);
		Lists.await(goods, 12);
	}
}
