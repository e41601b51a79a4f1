package com.elmetra.shopping.android.client;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The main screen as the tests reach it. */
public final class Screens {

	/** The launcher screen after the first-run guide has been seen, its first loads settled. */
	public static MainActivity mainPastTheGuide() {
		return mainPastTheGuideScreen().get();
	}

	/** As mainPastTheGuide, with the controller that drives the screen's life. */
	public static ActivityController<MainActivity> mainPastTheGuideScreen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit()
				.putBoolean("is_first", false).commit();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Ui.settle(Duration.ofSeconds(3));
		return main;
	}

	/** The tab fragment of this type. */
	public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
