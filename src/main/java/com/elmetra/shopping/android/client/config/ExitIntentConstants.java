/*
 * Holds one action string shared by whoever sends and receives the exit broadcast.
 */
package com.elmetra.shopping.android.client.config;

/**
 * 退出程序的广播
 */
public final class ExitIntentConstants {

	public static final String exitAction = "com.elmetra.shopping.android.client.exit";
}
