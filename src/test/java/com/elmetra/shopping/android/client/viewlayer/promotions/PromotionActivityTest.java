/*
 * Tests the promotion screens against the stub server. The list of promotions opens one
 * promotion's goods, a goods row opens its details by product uuid, and the goods list loads a
 * second page when scrolled to the end. The helper Lists waits for rows to load, reads their texts
 * and scrolls.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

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
	public void promotionOpensItsGoodsAndAGoodsOpensItsDetails() {
		PromotionActivity promotions = Robolectric.buildActivity(PromotionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class)).setup().get();
		// Waits until both seeded promotions are listed, then takes the first row.
		View first = Lists.row(Lists.await((RecyclerView) promotions.findViewById(R.id.recycler_view), 2), 0);
		assertEquals("春茶节", ((TextView) first.findViewById(R.id.pro_text)).getText().toString());

		first.performClick();
		Intent opened = shadowOf(promotions).getNextStartedActivity();
		assertEquals(ProListDataActivity.class.getName(), opened.getComponent().getClassName());
		// Builds the goods screen from the exact intent the promotion row started, so its extras
		// are the ones the real flow passes.
		ProListDataActivity goods = Robolectric.buildActivity(ProListDataActivity.class, opened).setup().get();
		// The promotion's name becomes the goods screen's title.
		assertEquals("春茶节", ((TextView) goods.findViewById(R.id.title_btn_left_one)).getText().toString());
		View tea = Lists.row(Lists.await(goods.recyclerView, 2), 0);
		assertTrue(Lists.texts(tea).contains("明前龙井"));

		tea.performClick();
		Intent details = shadowOf(goods).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The details screen is told which product to show only through the "uuid" extra.
		assertEquals("p1003", details.getStringExtra("uuid"));
	}

	@Test
	public void promotionGoodsPageOnScroll() {
		// Adds nine products and lists nine more ids under the first promotion. With its two
		// seeded goods that makes eleven: the first page shows ten, and scrolling to the end
		// fetches the eleventh.
		Lists.addProducts(server.state().array("products"), 9);
		JsonArray inPromotion = server.state().array("promotions").get(0).getAsJsonObject().getAsJsonArray("productUuids");
		for (int i = 0; i < 9; i++) {
			inPromotion.add("x" + i);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProListDataActivity.class)
				.putExtra("promotionId", "pm01").putExtra("promotionName", "春茶节");
		ProListDataActivity goods = Robolectric.buildActivity(ProListDataActivity.class, intent).setup().get();
		Lists.scrollToEnd(Lists.await(goods.recyclerView, 10));
		Lists.await(goods.recyclerView, 11);
	}
}
