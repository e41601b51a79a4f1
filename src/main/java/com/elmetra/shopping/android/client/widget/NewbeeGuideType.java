/*
 * Integer constants for guide types 1 to 5; DEFAULT aliases PERSONAL, so values() lists five
 * entries, not six.
 */
package com.elmetra.shopping.android.client.widget;

/**
 * 新手引导的类型，取值 1 到 5；DEFAULT 即个人中心的引导
 */
public final class NewbeeGuideType {

	public static final int PERSONAL = 1;
	public static final int DEFAULT = PERSONAL;
	public static final int MESSAGE = 2;
	public static final int PRODUCT = 3;
	public static final int STORE = 4;
	public static final int SEARCH = 5;

	private static final int[] VALUES = { PERSONAL, MESSAGE, PRODUCT, STORE, SEARCH };

	public static int[] values() {
		// Returns a copy so callers cannot change the shared array.
		return VALUES.clone();
	}
}
