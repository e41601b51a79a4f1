package com.elmetra.shopping.android.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app the way the launcher does: the stand-in shop server, then the launcher activity
 * resolved from the manifest, through MyApplication. Prints what the screen shows after the
 * splash (the first-run guide), then after the guide's button (the main tabs and the home tab).
 * Not named *Test, so `mvn test` skips it; RunApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@Test
	public void launch() throws Exception {
		ShopServer server = ShopServer.start();
		try {
			Context ctx = RuntimeEnvironment.getApplication();
			Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
			Ui.settle(Duration.ofSeconds(3));
			System.out.println("== after the splash");
			dump(activity.getWindow().getDecorView(), 0);
			ViewPager guidePager = (ViewPager) activity.findViewById(R.id.guidePager);
			if (guidePager.isShown()) {
				// the first-run guide: swipe to its last page and press its button
				System.out.println("first-run guide, " + guidePager.getAdapter().getCount() + " pages");
				guidePager.setCurrentItem(guidePager.getAdapter().getCount() - 1);
				Ui.settle(Duration.ofSeconds(1));
				activity.findViewById(R.id.guide_btn).performClick();
			}
			Ui.settle(Duration.ofSeconds(1));
			System.out.println("== main screen");
			dump(activity.getWindow().getDecorView(), 0);
			// scroll the home tab down to its goods
			RecyclerView home = (RecyclerView) activity.findViewById(R.id.swipe_target);
			((LinearLayoutManager) home.getLayoutManager()).scrollToPositionWithOffset(1, 0);
			Ui.settle(Duration.ofSeconds(1));
			System.out.println("== home tab, scrolled down");
			dump(home, 0);
		} finally {
			server.stop();
		}
	}

	private static void dump(View v, int depth) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), depth + 1);
			}
		}
	}
}
