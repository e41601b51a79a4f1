/*
 * Covers the store front and the screens reached from it (category goods, store info, the captcha
 * screen and the licence), all against the stub shop server. Setup writes is_first_store false to
 * the "SharePerfenceUtils" preferences, so the first-visit guide stays hidden except in the test
 * that sets it back to true. Screens are built with Robolectric and settled briefly, and front
 * additionally waits until both the store details and the categories have arrived. Favourites and
 * paging are verified by reading or editing the server's JSON state, and logins are saved only by
 * the tests that need them.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Lists;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.widget.QrCodeManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The store front, its categories, the store info, the captcha and the licence. */
@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// commit writes synchronously, so the flag is in place before any screen is built.
		prefs().edit().putBoolean("is_first_store", false).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static android.content.SharedPreferences prefs() {
		// firstVisitShowsTheStoreGuideOnce relies on this file name and key matching the ones the
		// store front reads.
		return app().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE);
	}

	/**
	 * setup() runs the full start lifecycle, and the 10 ms settle lets posted work run before the
	 * test inspects the screen.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Ui.settle(Duration.ofMillis(10));
		return activity;
	}

	/** The store front as the store street opens it. */
	private static StoreDetailsActivity front(String uuid, String name) {
		// The name extra is optional: without it the title must come from the server, as
		// bannerOpenedStoreTakesItsTitleFromTheServer checks.
		Intent intent = new Intent(app(), StoreDetailsActivity.class).putExtra("uuid", uuid);
		if (name != null) {
			intent.putExtra("name", name);
		}
		StoreDetailsActivity activity = start(StoreDetailsActivity.class, intent);
		// Waits for both loads the front makes, the store details and the category list.
		assertTrue(Ui.waitFor(() -> activity.storeDetails != null && activity.categories.size() > 0,
				Duration.ofSeconds(10)));
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * A store counts as a favourite when the server's "favorites" array holds an entry with that
	 * storeUuid.
	 */
	private boolean favourite(String storeUuid) {
		return ShopState.find(server.state().array("favorites"), "storeUuid", storeUuid) != null;
	}

	@Test
	public void storeFrontShowsTheStoreAndItsGoodsWhichOpenTheirDetails() {
		StoreDetailsActivity activity = front("s01", "蜂鸟自营店");
		assertEquals("蜂鸟自营店", text(activity.getWindow().getDecorView(), R.id.title_btn_left_one));
		// Adapter position 0 is the header; for s01 it shows 2 goods, the first tag only, and a
		// banner.
		View header = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("全部商品(2)", text(header, R.id.store_goods_total));
		assertEquals(View.VISIBLE, header.findViewById(R.id.store_tag_1).getVisibility());
		assertEquals(View.GONE, header.findViewById(R.id.store_tag_2).getVisibility());
		assertEquals(View.VISIBLE, header.findViewById(R.id.store_banner_img).getVisibility());

		// With the header at position 0, position 2 is the second product, p1002.
		activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent details = next(activity);
		assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("p1002", details.getStringExtra("uuid"));
	}

	@Test
	public void storeFrontAndCategoryLoadTheNextPageOnScroll() {
		// Copies the first product 11 times as px0 to px10, each also added to category sc01, so
		// the front goes from 2 to 13 goods and sc01 from 1 to 12: a first page of 10, then the
		// rest after scrolling.
		for (int i = 0; i < 11; i++) {
			JsonObject p = server.state().array("products").get(0).getAsJsonObject().deepCopy();
			p.addProperty("productUuid", "px" + i);
			server.state().array("products").add(p);
			server.state().array("storeCategories").get(0).getAsJsonObject().getAsJsonArray("products").add("px" + i);
		}
		StoreDetailsActivity front = front("s01", "蜂鸟自营店");
		assertEquals(10, front.products.size());
		Lists.scrollToEnd(front.recyclerView);
		assertTrue(Ui.waitFor(() -> front.products.size() == 13, Duration.ofSeconds(10)));

		StoreCategoryActivity category = start(StoreCategoryActivity.class, new Intent(app(), StoreCategoryActivity.class)
				.putExtra("uuid", "sc01").putExtra("name", "上装").putExtra("storeUuid", "s01"));
		assertTrue(Ui.waitFor(() -> category.products.size() == 10, Duration.ofSeconds(10)));
		Lists.scrollToEnd(category.recyclerView);
		assertTrue(Ui.waitFor(() -> category.products.size() == 12, Duration.ofSeconds(10)));
	}

	@Test
	public void firstVisitShowsTheStoreGuideOnce() {
		// Switches the flag back on before the front starts; finishing the guide must store it as
		// false.
		prefs().edit().putBoolean("is_first_store", true).commit();
		StoreDetailsActivity activity = front("s01", "蜂鸟自营店");
		PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(guide.isShowing());
		guide.getContentView().findViewById(R.id.newbee_finish).performClick();
		assertFalse(prefs().getBoolean("is_first_store", true));
	}

	@Test
	public void bannerOpenedStoreTakesItsTitleFromTheServer() {
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		// No name extra, so the title must come from the server; u01 already has s02 as a
		// favourite, so the header shows the collected label.
		StoreDetailsActivity activity = front("s02", null);
		assertEquals("山野茶庄", text(activity.getWindow().getDecorView(), R.id.title_btn_left_one));
		View header = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("已收藏", text(header, R.id.store_collect_btn));
	}

	@Test
	public void collectButtonAddsAndRemovesTheFavourite() {
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		StoreDetailsActivity activity = front("s01", "蜂鸟自营店");
		// Each click sends a request and the label flips only after the reply, which is why each
		// toggle is awaited before checking the server's favorites.
		assertEquals("收藏", activity.collectButton.getText().toString());
		activity.collectButton.performClick();
		assertTrue(Ui.waitFor(() -> "已收藏".equals(activity.collectButton.getText().toString()), Duration.ofSeconds(10)));
		assertTrue(favourite("s01"));
		activity.collectButton.performClick();
		assertTrue(Ui.waitFor(() -> "收藏".equals(activity.collectButton.getText().toString()), Duration.ofSeconds(10)));
		assertFalse(favourite("s01"));
	}

	@Test
	public void aStoreWithoutGoodsKeepsItsHeaderAboveTheEmptyText() {
		JsonObject empty = new JsonObject();
		empty.addProperty("storeUuid", "s03");
		empty.addProperty("storeName", "空空小铺");
		empty.addProperty("storeIcon", "/img/s03.png");
		server.state().array("stores").add(empty);
		PrefsUtils.saveLoginInfo(app(), "u01", true);
		// Started without front, whose wait also needs at least one category; here the test waits
		// only for collectButton.
		StoreDetailsActivity activity = start(StoreDetailsActivity.class,
				new Intent(app(), StoreDetailsActivity.class).putExtra("uuid", "s03").putExtra("name", "空空小铺"));
		assertTrue(Ui.waitFor(() -> activity.collectButton != null, Duration.ofSeconds(10)));
		View header = Lists.row(activity.recyclerView, 0);
		// The empty view and the list are both visible, so the header stays on screen with a count
		// of 0 and its buttons still work.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
		assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
		assertEquals("全部商品(0)", text(header, R.id.store_goods_total));
		activity.collectButton.performClick();
		assertTrue(Ui.waitFor(() -> "已收藏".equals(activity.collectButton.getText().toString()), Duration.ofSeconds(10)));
		assertTrue(favourite("s03"));
		// store_img in the header opens the store info screen for the same store.
		header.findViewById(R.id.store_img).performClick();
		StoreInfoActivity info = start(StoreInfoActivity.class, next(activity));
		assertEquals("空空小铺", text(info.getWindow().getDecorView(), R.id.store_name));
	}

	@Test
	public void collectingWithoutLoginIsRefused() {
		StoreDetailsActivity activity = front("s01", "蜂鸟自营店");
		// No login is saved in this test, so the click gives the login toast and leaves the
		// favourites unchanged.
		activity.collectButton.performClick();
		assertTrue(Ui.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertEquals("收藏", activity.collectButton.getText().toString());
		assertFalse(favourite("s01"));
	}

	@Test
	public void shareShowsTheShareSheet() {
		StoreDetailsActivity activity = front("s01", "蜂鸟自营店");
		activity.findViewById(R.id.title_btn_right_two).performClick();
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
	}

	@Test
	public void categoryPopupOpensTheCategoryGoodsAndANewCategoryReplacesThem() {
		StoreDetailsActivity activity = front("s01", "蜂鸟自营店");
		TextView entry = (TextView) activity.findViewById(R.id.title_btn_right_one);
		// The title button reads as the category entry and opens a popup list holding s01's two
		// categories.
		assertEquals("分类", entry.getText().toString());
		entry.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.data_list);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent intent = next(activity);
		assertEquals(StoreCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("sc01", intent.getStringExtra("uuid"));
		assertEquals("s01", intent.getStringExtra("storeUuid"));
		// Choosing a category must also close the popup.
		assertFalse(popup.isShowing());

		// Kept as a controller so newIntent can deliver a second intent to the same activity.
		ActivityController<StoreCategoryActivity> controller = Robolectric.buildActivity(StoreCategoryActivity.class, intent).setup();
		StoreCategoryActivity category = controller.get();
		assertTrue(Ui.waitFor(() -> category.products.size() == 1, Duration.ofSeconds(10)));
		assertEquals("p1001", category.products.get(0).getProductUuid());
		assertEquals("上装", text(category.getWindow().getDecorView(), R.id.title_btn_left_one));
		category.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
		assertEquals("p1001", next(category).getStringExtra("uuid"));

		Intent other = new Intent(intent).putExtra("uuid", "sc02").putExtra("name", "箱包");
		// The new intent for sc02 must replace the goods rather than append to them, retitle the
		// screen, and leave exactly one item decoration, so a reload does not stack decorations.
		controller.newIntent(other);
		assertTrue(Ui.waitFor(() -> category.products.size() == 1
				&& "p1002".equals(category.products.get(0).getProductUuid()), Duration.ofSeconds(10)));
		assertEquals("箱包", text(category.getWindow().getDecorView(), R.id.title_btn_left_one));
		assertEquals(1, category.recyclerView.getItemDecorationCount());
	}

	@Test
	public void storeInfoLeadsThroughTheCaptchaToTheLicence() {
		StoreDetailsActivity front = front("s01", "蜂鸟自营店");
		front.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.store_img).performClick();
		StoreInfoActivity info = start(StoreInfoActivity.class, next(front));
		View root = info.getWindow().getDecorView();
		assertEquals("蜂鸟自营店", text(root, R.id.store_name));
		assertEquals("所在地:浙江杭州", text(root, R.id.store_loction));
		assertEquals("0571-88880001", text(root, R.id.store_tel));
		assertEquals(2, ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.store_tag_recycler))
				.getAdapter().getItemCount());

		// code_layout opens the captcha screen; clicking codeView generates a code that
		// QrCodeManager's shared instance also returns, and codeUuid holds it.
		root.findViewById(R.id.code_layout).performClick();
		Intent codeIntent = next(info);
		assertEquals("s01", codeIntent.getStringExtra("uuid"));
		StoreCodeActivity code = start(StoreCodeActivity.class, codeIntent);
		code.codeView.performClick();
		assertEquals(QrCodeManager.getInstance().getCode(), code.codeUuid);

		// Picks a value that differs from codeUuid; a wrong entry toasts, starts nothing and
		// empties the field.
		code.codeEdit.setText(code.codeUuid.equals("zzzz") ? "yyyy" : "zzzz");
		code.findViewById(R.id.ok_btn).performClick();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(next(code));
		assertEquals("", code.codeEdit.getText().toString());

		// The upper-cased code is accepted, so the comparison ignores case, and the licence opens
		// for the same store.
		code.codeEdit.setText(code.codeUuid.toUpperCase());
		code.findViewById(R.id.ok_btn).performClick();
		Intent licenceIntent = next(code);
		assertEquals(StoreLicenceActivity.class.getName(), licenceIntent.getComponent().getClassName());
		assertEquals("s01", licenceIntent.getStringExtra("uuid"));
		StoreLicenceActivity licence = start(StoreLicenceActivity.class, licenceIntent);
		TextView infoText = (TextView) licence.findViewById(R.id.info_text);
		// The licence text loads asynchronously; the wait keys on the registration number, and the
		// capital line is checked once it is there.
		assertTrue(Ui.waitFor(() -> infoText.getText().toString().contains("330100000012345"), Duration.ofSeconds(10)));
		assertTrue(infoText.getText().toString().contains("企业注册资金: 500万元"));
	}

	@Test
	public void storeWithoutLicenceShowsTheLoadFailure() {
		// s02 has no licence in the stub, so the load fails with a toast and the text stays empty.
		StoreLicenceActivity licence = start(StoreLicenceActivity.class,
				new Intent(app(), StoreLicenceActivity.class).putExtra("uuid", "s02"));
		// showedToast matches any toast shown so far, not only the latest.
		assertTrue(Ui.waitFor(() -> ShadowToast.showedToast("数据加载失败"), Duration.ofSeconds(10)));
		assertEquals("", ((TextView) licence.findViewById(R.id.info_text)).getText().toString());
	}
}
