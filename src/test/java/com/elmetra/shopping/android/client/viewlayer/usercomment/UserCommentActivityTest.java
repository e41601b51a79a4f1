/*
 * Tests for UserCommentActivity, the appraisal screen, with orders read from a fresh stub
 * ShopServer through OrderTesting.held. submit() opens the screen through OrderTesting.start with
 * comma-separated order detail ids, sets a rating and text, and presses the title-bar button. It
 * then waits up to five seconds for the screen to finish. The result of that wait is ignored, so a
 * screen that stays open is still returned, and the refusal test relies on that to check
 * isFinishing itself.
 */
package com.elmetra.shopping.android.client.viewlayer.usercomment;

import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.held;
import static com.elmetra.shopping.android.client.viewlayer.order.OrderTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserCommentActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Rates and submits as the order list's appraise button starts it. */
	private static UserCommentActivity submit(String orderIds, float rating, String text) {
		// The screen gets only the detail ids. Here d041 and d042 both lead to order o04.
		UserCommentActivity activity = start(UserCommentActivity.class, new Intent().putExtra("orderIds", orderIds));
		((RatingBar) activity.findViewById(R.id.user_rating_bar)).setRating(rating);
		((TextView) activity.findViewById(R.id.user_comment_content)).setText(text);
		activity.findViewById(R.id.title_btn_right_one).performClick();
		Ui.waitFor(activity::isFinishing, Duration.ofSeconds(5));
		return activity;
	}

	@Test
	public void appraisalIsKeptWithTheRoundedRatingAndReturnsOk() {
		// A rating of 3.5 is stored as 4 stars. The order's commentState becomes "2" and the
		// screen returns RESULT_OK.
		UserCommentActivity activity = submit("d041,d042", 3.5f, "茶壶很好");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		JsonObject order = held(server, "orders", "uuid", "o04");
		assertEquals("2", order.get("commentState").getAsString());
		assertEquals(4, order.getAsJsonObject("appraisal").get("stars").getAsInt());
		assertEquals("茶壶很好", order.getAsJsonObject("appraisal").get("content").getAsString());
	}

	@Test
	public void anOrderAlreadyAppraisedIsRefusedAndTheScreenStays() {
		// For d051 the server refuses, the screen stays open, and order o05 gains no appraisal.
		assertFalse(submit("d051", 5, "再评一次").isFinishing());
		assertFalse(held(server, "orders", "uuid", "o05").has("appraisal"));
	}
}
