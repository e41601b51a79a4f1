package com.elmetra.shopping.android.client;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen as the tests reach it. */
public final class Screens {

	/** The launcher screen after the first-run guide has been seen, its first loads settled. */
	public static MainActivity mainPastTheGuide() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit()
				.putBoolean("is_first", false).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
