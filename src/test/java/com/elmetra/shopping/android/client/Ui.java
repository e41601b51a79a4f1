package com.elmetra.shopping.android.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while background work (HTTP, image loads) finishes. */
public final class Ui {

	/** Advances the main looper's clock by delay, then lets replies of background work arrive. */
	public static void settle(Duration delay) {
		shadowOf(Looper.getMainLooper()).idleFor(delay);
		waitFor(() -> false, Duration.ofMillis(1500));
	}

	/** Idles the main looper until done holds or the timeout passes; returns done's last value. */
	public static boolean waitFor(BooleanSupplier done, Duration timeout) {
		long end = System.currentTimeMillis() + timeout.toMillis();
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}
}
