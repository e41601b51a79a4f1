/*
 * Checks the wallet screen against a stub shop server. Before each test the server is started and
 * the customer u01 is saved as logged in. open() starts MoneyActivity with a balance extra and
 * waits until its first page of records has arrived. Some tests change customers[0].moneyLog on
 * the server before opening the screen, so that the first request already sees the new log.
 */
package com.elmetra.shopping.android.client.viewlayer.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// Every request the screen makes during the test is made as the seeded customer u01.
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		// Each test starts its own stub with ShopServer.start(), so the stub is stopped here after
		// every test.
		server.stop();
	}

	/** As the personal centre's wallet entry opens it. */
	private static MoneyActivity open() {
		// The balance comes from this extra and not from the server, which is why the first test
		// expects the same "128.50".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyActivity.class).putExtra("money", "128.50");
		MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class, intent).setup().get();
		// A currentPage above zero is taken as the sign that the first page has loaded; the 100 ms
		// settle then gives the list time to bind its rows.
		Ui.waitFor(() -> money.currentPage > 0, Duration.ofSeconds(10));
		Ui.settle(Duration.ofMillis(100));
		return money;
	}

	@Test
	public void showsTheBalanceAndTheRecords() {
		MoneyActivity money = open();
		assertEquals("我的零钱: ¥  128.50", ((TextView) money.findViewById(R.id.money_user_number)).getText().toString());
		assertEquals(2, money.dataList.size());
		// The list is read through headerAdapter, so adapter position 1 is taken as the first
		// record row.
		View first = money.recyclerView.findViewHolderForAdapterPosition(1).itemView;
		assertEquals("订单退款", ((TextView) first.findViewById(R.id.money_name)).getText().toString());
		assertEquals("+59.00", ((TextView) first.findViewById(R.id.money_number)).getText().toString());
	}

	@Test
	public void scrollingLoadsTheNextPage() {
		JsonArray log = server.state().array("customers").get(0).getAsJsonObject().getAsJsonArray("moneyLog");
		// Adds ten copies of the first seeded entry, described 返现0 to 返现9. With the two seeded
		// entries the log then holds 12: a first page of 10 and a second page of 2, whose last row
		// is 返现9 at index 11.
		for (int i = 0; i < 10; i++) {
			JsonObject row = log.get(0).getAsJsonObject().deepCopy();
			row.addProperty("describe", "返现" + i);
			log.add(row);
		}
		MoneyActivity money = open();
		assertEquals(10, money.dataList.size());
		// Scrolling to the last adapter item is what makes the screen ask for the next page.
		money.recyclerView.smoothScrollToPosition(money.headerAdapter.getItemCount() - 1);
		Ui.settle(Duration.ofSeconds(1));
		assertTrue(Ui.waitFor(() -> money.dataList.size() == 12, Duration.ofSeconds(10)));
		assertEquals("返现9", money.dataList.get(11).getDescribe());
	}

	@Test
	public void noRecordsShowTheEmptyView() {
		// An empty moneyLog makes the screen hide the list and show emptyView instead.
		server.state().array("customers").get(0).getAsJsonObject().add("moneyLog", new JsonArray());
		MoneyActivity money = open();
		assertEquals(View.VISIBLE, money.emptyView.getVisibility());
		assertEquals(View.GONE, money.recyclerView.getVisibility());
	}
}
