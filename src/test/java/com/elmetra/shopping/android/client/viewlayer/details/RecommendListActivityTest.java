/*
 * A single Robolectric test seeds eight extra products on the server, opens the recommend list and
 * pages through it, then opens one row's details.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendListActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void recommendPagesThroughTheGoodsAndOpensTheirDetails() {
		// The extra products give the list enough rows to need a second page.
		Lists.addProducts(server.state().array("products"), 8);
		RecommendListActivity recommend = Robolectric.buildActivity(RecommendListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RecommendListActivity.class)).setup().get();
		// The first page holds ten rows; scrolling to the end asks for the next page, after which
		// twelve rows are expected and row 11 shows the last added product, 加购T恤7.
		RecyclerView list = Lists.await((RecyclerView) recommend.findViewById(R.id.recycler_view), 10);
		Lists.scrollToEnd(list);
		Lists.await(list, 12);
		assertTrue(Lists.texts(Lists.row(list, 11)).contains("加购T恤7"));

		Lists.row(list, 0).performClick();
		Intent details = shadowOf(recommend).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		// Row 0 is the first seeded product, p1001, sent under "uuid".
		assertEquals("p1001", details.getStringExtra("uuid"));
	}
}
