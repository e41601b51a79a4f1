/*
 * Tests the address list and the new-address form against a ShopServer started fresh for each
 * test, with user u01 logged in. A list tap makes an address the default, or in select mode
 * returns it to the caller. The form takes its region from three wheels and saves new or edited
 * addresses. Outcomes are read straight from the server's state, so each test sees exactly what
 * reached the server.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderAddressData;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.wheel.WheelView;
import com.elmetra.shopping.stub.ShopServer;
import com.elmetra.shopping.stub.ShopState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {

	private ShopServer server;
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Saving the login before any screen opens makes the requests carry u01, as the added
		// address's customerUuid shows.
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(ctx, "u01", true);
	}

	@After
	public void stopServer() {
		// Stopping after each test frees the port for the next test's start.
		server.stop();
	}

	/** The address screen as settings opens it, or as checkout opens it for a result. */
	private static UserAddressActivity openList(Intent intent) {
		UserAddressActivity activity = Robolectric.buildActivity(UserAddressActivity.class, intent).setup().get();
		// The adapter is set only once the addresses have loaded, so its presence means the list
		// has data.
		assertTrue(Ui.waitFor(() -> activity.adapter != null, Duration.ofSeconds(10)));
		// A ListView creates row views only during layout, so without this getChildAt would return
		// nothing.
		layout(activity.addressList);
		return activity;
	}

	private Intent listIntent() {
		return new Intent(ctx, UserAddressActivity.class);
	}

	private static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}

	private static void tapRow(ListView list, int position) {
		// Passes the child at index position, which matches the adapter position only while every
		// row fits on the 480x800 screen. The id passed is position.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private JsonObject address(String uuid) {
		return ShopState.find(server.state().array("addresses"), "uuid", uuid);
	}

	/** Taps a wheel `rows` rows below its middle, which selects the item shown there. */
	private static void tapWheel(WheelView wheel, int rows) {
		// Takes 40 dp per row. For example, with density 1 and a height of 200, rows = 1 gives y =
		// 100 + 40 = 140. Down and up at the same time and point make a tap with no drag.
		float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
	}

	private static void fill(NewUserAddressActivity form, String name, String phone, String zip, String street) {
		form.nameInput.setText(name);
		form.phoneInput.setText(phone);
		form.zipcodeInput.setText(zip);
		form.addressInput.setText(street);
	}

	private static void save(NewUserAddressActivity form) {
		form.findViewById(R.id.title_btn_right_one).performClick();
	}

	@Test
	public void listShowsTheAddressesAndATapMakesOneTheDefault() {
		UserAddressActivity activity = openList(listIntent());
		ListView list = activity.addressList;
		// The server holds two addresses, and the first is the default, so its choose_address mark
		// is shown.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("收货人: 小蜂鸟", ((TextView) list.getChildAt(0).findViewById(R.id.address_name)).getText().toString());
		assertEquals("地址: 浙江省杭州市西湖区文三路2号",
				((TextView) list.getChildAt(1).findViewById(R.id.address_details)).getText().toString());
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.choose_address).getVisibility());

		tapRow(list, 1);
		// The tap makes a02 the default on the server, and a01 loses that flag.
		assertTrue(Ui.waitFor(() -> "1".equals(address("a02").get("isDefault").getAsString()), Duration.ofSeconds(10)));
		assertEquals("0", address("a01").get("isDefault").getAsString());
		// The list is laid out again after settling, so its rows are rebound with the new default
		// flags.
		Ui.settle(Duration.ofMillis(100));
		layout(list);
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.choose_address).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.choose_address).getVisibility());
	}

	@Test
	public void selectModeReturnsTheTappedAddressToTheOrder() {
		// In select mode a tap returns the address instead of making it the default, and the
		// screen finishes at once.
		UserAddressActivity activity = openList(listIntent().putExtra("isForResult", true));
		tapRow(activity.addressList, 1);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		OrderAddressData chosen = (OrderAddressData) shadowOf(activity).getResultIntent().getSerializableExtra("addressCap");
		assertEquals("a02", chosen.getAddressUuid());
		assertEquals("浙江省杭州市西湖区文三路2号", chosen.getAddress());
		assertEquals("李四", chosen.getConsignee());
	}

	@Test
	public void backInSelectModeReturnsThePreselectedAddress() {
		// With addressUuid given, the back button returns that address even though no row was
		// tapped.
		UserAddressActivity activity = openList(listIntent().putExtra("isForResult", true).putExtra("addressUuid", "a01"));
		activity.findViewById(R.id.title_btn_left_two).performClick();
		OrderAddressData chosen = (OrderAddressData) shadowOf(activity).getResultIntent().getSerializableExtra("addressCap");
		assertEquals("a01", chosen.getAddressUuid());
	}

	@Test
	public void newAddressTakesItsRegionFromTheWheelsAndIsSaved() {
		UserAddressActivity list = openList(listIntent());
		list.findViewById(R.id.new_address_btn).performClick();
		// Robolectric records the started intent without launching it, so the form is built here
		// from that intent.
		Intent open = shadowOf(list).getNextStartedActivity();
		NewUserAddressActivity form = Robolectric.buildActivity(NewUserAddressActivity.class, open).setup().get();
		fill(form, "王五", "13700000003", "315000", "中山路3号");

		form.findViewById(R.id.set_user_city).performClick();
		WheelView province = (WheelView) form.selectorDialog.findViewById(R.id.id_province);
		WheelView city = (WheelView) form.selectorDialog.findViewById(R.id.id_city);
		WheelView district = (WheelView) form.selectorDialog.findViewById(R.id.id_district);
		// Each wheel is tapped one row below its middle, province first, then city, then district.
		// Together they give the region text checked below.
		tapWheel(province, 1);
		tapWheel(city, 1);
		tapWheel(district, 1);
		form.selectorDialog.findViewById(R.id.address_confirm_btn).performClick();
		assertEquals("浙江省宁波市江北区", form.cityText.getText().toString());

		save(form);
		// The form finishes only once the save has come back, so this wait also covers the server
		// update.
		assertTrue(Ui.waitFor(form::isFinishing, Duration.ofSeconds(10)));
		JsonArray rows = server.state().array("addresses");
		// A new address is appended, so the last row is the one just saved.
		JsonObject added = rows.get(rows.size() - 1).getAsJsonObject();
		assertEquals("王五", added.get("consignee").getAsString());
		assertEquals("u01", added.get("customerUuid").getAsString());
		assertEquals("330000 330200 330205", added.get("province").getAsString() + " "
				+ added.get("city").getAsString() + " " + added.get("region").getAsString());
		assertEquals("浙江省宁波市江北区", added.get("area").getAsString());
	}

	@Test
	public void editChangesTheStoredAddress() {
		UserAddressActivity list = openList(listIntent());
		// The edit button on the first row opens the form filled from a01.
		list.addressList.getChildAt(0).findViewById(R.id.update_address).performClick();
		NewUserAddressActivity form = Robolectric.buildActivity(NewUserAddressActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("小蜂鸟", form.nameInput.getText().toString());
		assertEquals("广东省深圳市南山区", form.cityText.getText().toString());
		form.addressInput.setText("科技园路9号");
		save(form);
		assertTrue(Ui.waitFor(form::isFinishing, Duration.ofSeconds(10)));
		assertEquals("科技园路9号", address("a01").get("address").getAsString());
		// The edit changed only the street, so the region stays as it was.
		assertEquals("440305", address("a01").get("region").getAsString());
	}

	@Test
	public void formRefusesEmptyFieldsAndShortPhonesWithoutAsking() {
		NewUserAddressActivity form = Robolectric.buildActivity(NewUserAddressActivity.class,
				new Intent(ctx, NewUserAddressActivity.class)).setup().get();
		fill(form, "王五", "13700000003", "315000", "中山路3号");
		// The region is still empty, so the save is refused with the incomplete-information toast.
		save(form);
		assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());

		form.cityText.setText("浙江省杭州市上城区");
		// A seven-digit phone is refused next, after the region has been filled in.
		form.phoneInput.setText("1370000");
		save(form);
		assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
		Ui.settle(Duration.ofMillis(200));
		// Still two addresses after settling, so neither refused save sent a request.
		assertEquals(2, server.state().array("addresses").size());
		assertFalse(form.isFinishing());
	}

	@Test
	public void refusedDefaultOrEditLeavesTheScreenAsItWas() {
		UserAddressActivity activity = openList(listIntent());
		// The edit intent for a02 is captured before a02 is removed from the server.
		activity.addressList.getChildAt(1).findViewById(R.id.update_address).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		// another device removed a02 meanwhile
		server.state().array("addresses").remove(1);

		// The row is still shown locally, but the server refuses it, so a01 stays the default.
		tapRow(activity.addressList, 1);
		assertTrue(Ui.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertEquals("1", address("a01").get("isDefault").getAsString());

		// The form opened from the stale intent fails to save and stays open, and the server keeps
		// its single address.
		NewUserAddressActivity form = Robolectric.buildActivity(NewUserAddressActivity.class, edit).setup().get();
		save(form);
		Ui.settle(Duration.ofMillis(300));
		assertFalse(form.isFinishing());
		assertEquals(1, server.state().array("addresses").size());
	}
}
