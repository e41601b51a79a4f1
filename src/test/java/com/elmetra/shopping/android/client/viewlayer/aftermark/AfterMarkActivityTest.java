/*
 * Drives the after-sale flow against a stub ShopServer. An AfterMarkActivity started with an order
 * item's extras offers refund, return and exchange, and each option starts its own form. The
 * helpers fill that form by clicking rows, typing into fields and feeding camera or gallery
 * results, then press submit. Each test reads what the server stored under afterSales for the
 * item, through request or OrderTesting.held, and checks type, money, state and text. A server is
 * started before each test and stopped after it.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.confirm;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.held;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AfterMarkActivityTest {

	/**
	 * Stub server for the current test. The forms' requests read and change its state(), and the
	 * tests inspect that state after submitting.
	 */
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The after-sale choice as the order detail's item button opens it. */
	private static AfterMarkActivity mark(String item, String state, int isReceive) {
		// orderUuid is the item key (d021 and so on) that the stored afterSales entries carry as
		// orderDetailUuid. isEdit is false here; the editing test builds its own intent with
		// isEdit true and an afterSaleUuid.
		return start(AfterMarkActivity.class, new Intent().putExtra("orderUuid", item).putExtra("state", state)
				.putExtra("isReceive", isReceive).putExtra("isEdit", false));
	}

	/** Chooses an option and starts the form it opens. */
	private static <T extends Activity> T choose(AfterMarkActivity mark, int option, Class<T> form) {
		// Under Robolectric the click only records the intent. The helper checks the intent's
		// target class, then builds the form from that same intent so the form gets the extras the
		// choice screen passed on.
		mark.findViewById(option).performClick();
		Intent intent = shadowOf(mark).getNextStartedActivity();
		assertEquals(form.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(form, intent).setup().get();
		Ui.settle(Duration.ofMillis(300));
		return activity;
	}

	/** Picks the reason at index from the server's list in the reason dialog. */
	private static void reason(Activity form, int row, int index) {
		form.findViewById(row).performClick();
		// The reason dialog is the latest AlertDialog, and its list holds the reasons the server
		// sent. index picks one by position, so index 2 in the refund test gives 发错货.
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.return_reason_list);
		shadowOf(list).performItemClick(index);
	}

	/** Takes a picture with the camera, as the add-picture button offers. */
	private static void photo(Activity form, View addButton) throws Exception {
		addButton.performClick();
		// Item 1 of the picture-source dialog is the camera. Item 0, used in the three-pictures
		// test, opens the gallery with ACTION_PICK.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		// The result below is delivered with null data, so the form takes the picture from
		// temp.jpg in external storage. An 8 by 8 JPEG is written there first.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp.jpg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
	}

	private static void type(Activity form, int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	/** Presses submit; with done, waits until the server's reply closes the form. */
	private static void submit(Activity form, boolean done) {
		// The submit button sits inside the title bar's right button container, so it is found
		// through both ids.
		form.findViewById(R.id.title_btn_right).findViewById(R.id.title_btn_right_one).performClick();
		// When done is false, the && short-circuits and the assertion is false equals false, so
		// nothing waits and the caller checks that the form stayed open. When done is true, it
		// waits up to five seconds for the form to start finishing.
		assertEquals(done, done && Ui.waitFor(form::isFinishing, Duration.ofSeconds(5)));
	}

	/**
	 * Returns the afterSales entry whose orderDetailUuid equals item, or null when none does. If
	 * several match, the loop keeps the last one.
	 */
	private JsonObject request(String item) {
		JsonObject found = null;
		for (JsonElement e : server.state().array("afterSales")) {
			if (e.getAsJsonObject().get("orderDetailUuid").getAsString().equals(item)) {
				found = e.getAsJsonObject();
			}
		}
		return found;
	}

	@Test
	public void theChoiceFollowsTheOrderState() {
		// State 4 with isReceive 0 shows refund and hides exchange. State 6 with isReceive 1 still
		// offers exchange but answers it with a toast asking to confirm receipt first. State 7
		// hides refund.
		AfterMarkActivity paid = mark("d021", "4", 0);
		assertEquals(View.VISIBLE, paid.returnMoneyLayout.getVisibility());
		assertEquals(View.GONE, paid.changeGoodsLayout.getVisibility());
		AfterMarkActivity shipped = mark("d031", "6", 1);
		shipped.changeGoodsLayout.performClick();
		assertEquals("请确认收货后再提交换货申请", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, mark("d041", "7", 0).returnMoneyLayout.getVisibility());
	}

	@Test
	public void refundIsCappedAtTheMaximumAndSentWithItsPicture() throws Exception {
		AfterMarkActivity mark = mark("d021", "4", 0);
		ReturnMoneyActivity form = choose(mark, R.id.return_money, ReturnMoneyActivity.class);
		// The bought count, 2 for d021, comes from the server, and the count steps below depend on
		// it being loaded.
		assertTrue(Ui.waitFor(() -> form.buyNum == 2, Duration.ofSeconds(5)));
		reason(form, R.id.return_money_reason, 2);
		assertEquals("发错货", form.contentText.getText().toString());
		type(form, R.id.return_money_count_content, "2");
		// The amount follows the count: 2 shows 536.00, and the count of 1 typed next is sent as
		// 268.00.
		assertEquals("536.00", form.returnNumberText.getText().toString());
		type(form, R.id.return_money_count_content, "1");
		type(form, R.id.return_money_reason_content, "少发一盒");
		photo(form, form.addImageButton);
		submit(form, true);
		assertTrue(mark.isFinishing());
		JsonObject held = request("d021");
		// A refund is stored with type 2, one picture and state 0. The return test expects type 1
		// and the exchange test type 3.
		assertEquals("2", held.get("type").getAsString());
		assertEquals("268.00", held.get("money").getAsString());
		assertEquals("少发一盒", held.get("describe").getAsString());
		assertEquals(1, held.getAsJsonArray("pictures").size());
		assertEquals(0, held.get("state").getAsInt());
	}

	@Test
	public void returnOfGoodsRefusesACountAboveWhatWasBought() {
		// d031 was bought once, so a count of 2 is refused. submit with done false returns at
		// once, and 200 ms later the form must still be open.
		ReturnMoneyGoodsActivity form = choose(mark("d031", "6", 1), R.id.return_goods, ReturnMoneyGoodsActivity.class);
		assertTrue(Ui.waitFor(() -> form.buyNum == 1, Duration.ofSeconds(5)));
		reason(form, R.id.return_goods_reason, 0);
		type(form, R.id.return_goods_reason_content, "拉链坏了");
		type(form, R.id.return_goods_count_content, "2");
		submit(form, false);
		Ui.settle(Duration.ofMillis(200));
		assertFalse(form.isFinishing());
		type(form, R.id.return_goods_count_content, "1");
		submit(form, true);
		assertEquals("1", request("d031").get("type").getAsString());
		assertEquals("129.00", request("d031").get("money").getAsString());
	}

	@Test
	public void exchangeNeedsAPictureAndIsSentWithNoMoney() throws Exception {
		ChangeGoodsActivity form = choose(mark("d041", "7", 0), R.id.change_goods, ChangeGoodsActivity.class);
		// The exchange form first shows a dialog about getting the shop's exchange address. Its
		// text is handed to OrderTesting.confirm before the form is used.
		confirm("请先与店铺客服沟通获得换货地址后\n再提交申请");
		assertTrue(Ui.waitFor(() -> form.buyNum == 1, Duration.ofSeconds(5)));
		reason(form, R.id.change_goods_reason, 0);
		type(form, R.id.change_goods_reason_content, "壶盖有裂纹");
		type(form, R.id.change_goods_count_content, "1");
		submit(form, false);
		// Without a picture the exchange is refused with a toast, whereas the return in the
		// previous test was accepted without one.
		assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
		photo(form, form.addImageButton);
		submit(form, true);
		assertEquals("3", request("d041").get("type").getAsString());
		assertEquals("0.00", request("d041").get("money").getAsString());
	}

	@Test
	public void aRefusedRequestIsAppliedForAgainByEditingIt() {
		// Editing is chosen by isEdit true with the afterSaleUuid of request as01, for item d051,
		// whose bought count is 3.
		AfterMarkActivity mark = start(AfterMarkActivity.class, new Intent().putExtra("orderUuid", "d051")
				.putExtra("state", "7").putExtra("isReceive", 0).putExtra("isEdit", true).putExtra("afterSaleUuid", "as01"));
		ReturnMoneyGoodsActivity form = choose(mark, R.id.return_goods, ReturnMoneyGoodsActivity.class);
		assertTrue(Ui.waitFor(() -> form.buyNum == 3, Duration.ofSeconds(5)));
		reason(form, R.id.return_goods_reason, 1);
		type(form, R.id.return_goods_reason_content, "补上照片");
		type(form, R.id.return_goods_count_content, "1");
		// held gives the stub's stored as01 object itself, so setting its state changes how the
		// server answers. With state 2 the edit is refused with 申请售后失败 and the form stays open;
		// with state 1 it is accepted.
		JsonObject as01 = held(server, "afterSales", "afterSaleUuid", "as01");
		as01.addProperty("state", 2);
		submit(form, false);
		assertTrue(Ui.waitFor(() -> "申请售后失败".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
		assertFalse(form.isFinishing());
		as01.addProperty("state", 1);
		submit(form, true);
		// The accepted edit sets as01 to state 0 with the reason at index 1. The afterSales list
		// is expected to hold three entries afterwards.
		assertEquals(0, as01.get("state").getAsInt());
		assertEquals("商品与描述不符", as01.get("reason").getAsString());
		assertEquals(3, server.state().array("afterSales").size());
	}

	@Test
	public void arbitrationNeedsAReasonAndIsKeptWithTheRequest() {
		ApplyArbitrationActivity activity = start(ApplyArbitrationActivity.class,
				new Intent().putExtra("orderUuid", "d051").putExtra("afterSaleUuid", "as01"));
		// An empty reason is refused with 信息不能为空. A given reason is stored on as01 as arbitration,
		// and as01's state becomes 6.
		submit(activity, false);
		assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.apply_arbitration_reason_content, "卖家拒绝无理");
		submit(activity, true);
		JsonObject as01 = held(server, "afterSales", "afterSaleUuid", "as01");
		assertEquals("卖家拒绝无理", as01.get("arbitration").getAsString());
		assertEquals(6, as01.get("state").getAsInt());
	}

	/**
	 * The h1600dp height lets the RecyclerView lay out every picture and the add button at once,
	 * so getChildCount counts them all.
	 */
	@Test
	@Config(qualifiers = "h1600dp")
	public void atMostThreePicturesAndADeletedOneMakesRoomAgain() throws Exception {
		ReturnMoneyGoodsActivity form = choose(mark("d031", "6", 1), R.id.return_goods, ReturnMoneyGoodsActivity.class);
		File picture = new File(Environment.getExternalStorageDirectory(), "gallery.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Each round picks the same gallery PNG through item 0 of the source dialog and returns
		// its file Uri as the ACTION_PICK result.
		for (int i = 0; i < 3; i++) {
			form.addImageButton.performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, gallery.getAction());
			shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		}
		Ui.settle(Duration.ofMillis(100));
		RecyclerView pictures = (RecyclerView) form.findViewById(R.id.return_goods_recycle);
		// Three pictures give three children, so at the limit the add button is not among them.
		assertEquals(3, pictures.getChildCount());
		pictures.getChildAt(0).findViewById(R.id.delete_order_img).performClick();
		Ui.settle(Duration.ofMillis(100));
		assertEquals(2, form.imagePaths.size());
		assertEquals(3, pictures.getChildCount());
		// After one deletion two pictures remain, and the add button comes back as the third
		// child.
		assertEquals(form.addImageButton, pictures.getChildAt(2));
	}
}
