/*
 * Robolectric tests for how MainActivity handles the text the scanner returns: TV login codes
 * (skipType 101) bind a TV to the customer, share codes (skipType 301) open the share page, and
 * anything else is refused with a toast. Before each test a ShopServer starts, u01 is saved as
 * logged in, and the main screen is opened past the guide. scan() clicks the scan button and
 * delivers the text as the result of the scanner intent it started, and results are checked
 * through the server's tvBindings and the intents the screen starts.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.banner.QRShareActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What MainActivity does with the text the scanner hands back (request 1). */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

	/**
	 * The refusal toast text, also asserted in MainActivityTest.
	 */
	private static final String REFUSED = "此二维码不属于蜂鸟商城，试试其它二维码吧";

	private ShopServer server;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		server = ShopServer.start();
		Context ctx = RuntimeEnvironment.getApplication();
		// Being logged in makes the scan button start the scanner; with nobody logged in it starts
		// the login screen.
		PrefsUtils.saveLoginInfo(ctx, "u01", true);
		main = Screens.mainPastTheGuide();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Scans text: the scan button, then the scanner's result. */
	private void scan(String text) {
		main.findViewById(R.id.scan_btn).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("result", text));
	}

	private JsonObject binding(String mac) {
		JsonArray tvs = server.state().array("tvBindings");
		// The server's tvBindings array is absent until something is bound, so null is handled;
		// the first binding whose mac matches is returned.
		for (int i = 0; tvs != null && i < tvs.size(); i++) {
			if (tvs.get(i).getAsJsonObject().get("mac").getAsString().equals(mac)) {
				return tvs.get(i).getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void tvCodeBindsTheTvToTheCustomer() {
		scan("http://127.0.0.1:18080/tv/login?skipType=101&mac=00-1A-2B-3C&userId=?&flag=?");
		Dialog loading = ShadowDialog.getLatestDialog();
		// A loading dialog shows while the binding request runs and is dismissed when it ends.
		assertTrue(loading.isShowing());
		assertTrue(Ui.waitFor(() -> !loading.isShowing(), Duration.ofSeconds(10)));
		JsonObject tv = binding("00-1A-2B-3C");
		assertEquals("u01", tv.get("customerUuid").getAsString());
		// the mac and the userId/flag placeholders are cut out of the url sent
		assertEquals("http://127.0.0.1:18080/tv/login?skipType=101&", tv.get("url").getAsString());
	}

	@Test
	public void tvCodeWithoutAMacIsRefusedAndBindsNothing() {
		scan("http://127.0.0.1:18080/tv/login?skipType=101&mac=&userId=?&flag=?");
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(Ui.waitFor(() -> !loading.isShowing(), Duration.ofSeconds(10)));
		// With an empty mac nothing is sent to bind, so the server never creates the tvBindings
		// array.
		assertNull(server.state().array("tvBindings"));
	}

	@Test
	public void shareCodesOpenTheSharePageOnlyWithTheirFields() {
		scan("http://127.0.0.1:18080/page?skipType=301&title=新品");
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(QRShareActivity.class.getName(), page.getComponent().getClassName());
		// A 301 code with a title opens the share page with type, title and the full scanned URL
		// as extras.
		assertEquals("301", page.getStringExtra("type"));
		assertEquals("新品", page.getStringExtra("title"));
		assertEquals("http://127.0.0.1:18080/page?skipType=301&title=新品", page.getStringExtra("url"));

		// Refused cases: 301 without a title, 302 even with a title and image, skipType 2, and
		// text that is not a URL.
		for (String refused : new String[] { "http://127.0.0.1:18080/page?skipType=301&name=x",
				"http://127.0.0.1:18080/page?skipType=302&title=t&shareImg=i",
				"http://127.0.0.1:18080/page?skipType=2", "skipType=201&cid" }) {
			// Toasts are reset so the toast asserted belongs to this scan, and each message
			// argument names the case that failed.
			ShadowToast.reset();
			scan(refused);
			assertNull(refused, shadowOf(main).getNextStartedActivity());
			assertEquals(refused, REFUSED, ShadowToast.getTextOfLatestToast());
		}
	}
}
