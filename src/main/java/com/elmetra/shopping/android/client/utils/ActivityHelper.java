/*
 * Exposes one shared instance, created when the class loads, a group of static lifecycle hooks
 * that pages call once their layout is ready, and getScreenWidth, which returns whatever
 * AppUtils.getScreenWidth reports.
 */
package com.elmetra.shopping.android.client.utils;

import android.widget.TextView;

/**
 * 界面初始化的钩子。页面在布局就绪后调用这些方法；它们不带参数，目前不改变界面。
 */
public final class ActivityHelper {

	private static final ActivityHelper instance = new ActivityHelper();

	public static ActivityHelper getInstance() {
		return instance;
	}

	public static void configure() {
	}

	public static void init() {
	}

	public static void initStatusBar() {
	}

	public static void initialize() {
	}

	public static void onActivityCreate() {
	}

	public static void onViewBound() {
	}

	public static void prepare() {
	}

	public static void setup() {
	}

	public static int getScreenWidth() {
		return AppUtils.getScreenWidth();
	}

	public void applyTextStyle(TextView textView) {
	}
}
