package com.elmetra.shopping.android.client.viewlayer.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.stub.ShopServer;
import com.elmetra.shopping.stub.ShopState;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the order and after-sale tests: log in as u01, start a screen, find views by text. */
public final class OrderTesting {

	/** Logs in as the seeded customer u01 and starts the screen with the intent its caller sends. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return screen(type, intent).get();
	}

	/** As start, with the controller that drives the screen's life. */
	public static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
		ActivityController<T> screen = Robolectric.buildActivity(type,
				intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
		Ui.settle(Duration.ofMillis(300));
		return screen;
	}

	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		for (View t : views(v)) {
			out.add(((TextView) t).getText().toString());
		}
		return out;
	}

	/** The shown TextViews under v. */
	static List<View> views(View v) {
		List<View> out = new ArrayList<>();
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(views(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** The n-th shown TextView under v with that text, or null. */
	public static View find(View v, String text, int n) {
		for (View t : views(v)) {
			if (((TextView) t).getText().toString().equals(text) && n-- == 0) {
				return t;
			}
		}
		return null;
	}

	/** The row of the list that shows that text. */
	public static View row(ViewGroup list, String text) {
		View v = find(list, text, 0);
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Waits until a shown view under the activity has that text. */
	public static boolean shows(Activity activity, String text) {
		return Ui.waitFor(() -> find(activity.getWindow().getDecorView(), text, 0) != null, Duration.ofSeconds(5));
	}

	/** Presses the confirm button of the ConfirmDialog now shown, after checking its question. */
	public static void confirm(String question) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (!question.equals(((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString())) {
			throw new AssertionError(question);
		}
		dialog.findViewById(R.id.confirm).performClick();
	}

	/** The seeded object with that key value in the server's array. */
	public static JsonObject held(ShopServer server, String array, String key, String value) {
		return ShopState.find(server.state().array(array), key, value);
	}
}
