/*
 * Runs AppRunner through JUnitCore from a plain main, prints each failure's header and trace to
 * stderr, and exits with 0 on success, 1 otherwise.
 */
package com.elmetra.shopping.android.client;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Plain main(): runs AppRunner (a Robolectric run) outside surefire. */
public final class RunApp {
	public static void main(String[] args) {
		Result r = new JUnitCore().run(AppRunner.class);
		for (Failure f : r.getFailures()) {
			System.err.println(f.getTestHeader() + ": " + f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
