package com.elmetra.shopping.android.client.viewlayer.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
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

	private static RecyclerView list(android.app.Activity activity, int itemCount) {
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == itemCount,
				Duration.ofSeconds(10)));
		Ui.settle(Duration.ofMillis(100));
		return list;
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	@Test
	public void promotionOpensItsGoodsAndAGoodsOpensItsDetails() {
		PromotionActivity promotions = Robolectric.buildActivity(PromotionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class)).setup().get();
		RecyclerView rows = list(promotions, 2);
		View first = rows.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("春茶节", text(first, R.id.pro_text));

		first.performClick();
		Intent opened = shadowOf(promotions).getNextStartedActivity();
		assertEquals(ProListDataActivity.class.getName(), opened.getComponent().getClassName());
		ProListDataActivity goods = Robolectric.buildActivity(ProListDataActivity.class, opened).setup().get();
		assertEquals("春茶节", ((TextView) goods.findViewById(R.id.title_btn_left_one)).getText().toString());
		RecyclerView grid = list(goods, 2);
		View tea = grid.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("明前龙井", text(tea, R.id.goods_name_text));

		tea.performClick();
		Intent details = shadowOf(goods).getNextStartedActivity();
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1003", details.getStringExtra("uuid"));
	}
}
