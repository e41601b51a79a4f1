/*
 * Tests the best-sellers ranking screen against the stub server. The list shows seeded products in
 * sales order with their monthly sales, a row opens product details by uuid, and scrolling to the
 * end loads further pages until the server has no more.
 */
package com.elmetra.shopping.android.client.viewlayer.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.stub.ShopServer;

import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static RankListActivity start() {
		return Robolectric.buildActivity(RankListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)).setup().get();
	}

	@Test
	public void rankShowsTheBestSellersFirstAndOpensTheirDetails() {
		RankListActivity rank = start();
		// The four seeded products, with the best seller first.
		RecyclerView list = Lists.await((RecyclerView) rank.findViewById(R.id.recycler_view), 4);
		assertEquals("人气商品", ((TextView) rank.findViewById(R.id.title_btn_left_one)).getText().toString());
		List<String> first = Lists.texts(Lists.row(list, 0));
		assertTrue(first.contains("纯棉T恤"));
		assertTrue(first.contains("月销120件"));
		assertTrue(Lists.texts(Lists.row(list, 3)).contains("紫砂茶壶"));

		Lists.row(list, 1).performClick();
		Intent details = shadowOf(rank).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		// Row 1 is the second-best seller, and its details open with uuid p1002.
		assertEquals("p1002", details.getStringExtra("uuid"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilAllAreShown() {
		// Twelve more products give sixteen in all. The first page shows ten, and scrolling adds
		// the remaining six.
		Lists.addProducts(server.state().array("products"), 12);
		RankListActivity rank = start();
		RecyclerView list = Lists.await((RecyclerView) rank.findViewById(R.id.recycler_view), 10);
		Lists.scrollToEnd(list);
		Lists.await(list, 16);
		// The last row holds the twelfth added product, so the added products rank after the
		// seeded ones in the order they were added.
		assertTrue(Lists.texts(Lists.row(list, 15)).contains("加购T恤11"));
		// nothing more to load: no further request, the list stays
		Lists.scrollToEnd(list);
		assertEquals(16, list.getAdapter().getItemCount());
	}
}
