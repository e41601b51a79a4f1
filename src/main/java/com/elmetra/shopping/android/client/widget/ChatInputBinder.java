/*
 * Detects the soft keyboard by comparing the window's visible frame with the decor view's height
 * on every global layout, and hides the chat room's face panel when the keyboard appears. Only one
 * binder is registered at a time, held in a static field, and bind first removes the previous one
 * from the given activity.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听 Activity 窗口的布局变化来判断软键盘是否弹出；键盘弹出时收起聊天室的表情面板。
 */
public final class ChatInputBinder implements ViewTreeObserver.OnGlobalLayoutListener {
	/** 当前绑定的实例，unbind 时移除 */
	private static ChatInputBinder bound;

	private final ChatRoom room;
	private final Activity activity;
	/**
	 * Last seen keyboard state, so the panel is hidden only on the change from hidden to shown,
	 * not on every layout while the keyboard stays up.
	 */
	private boolean keyboardShown;

	public ChatInputBinder(ChatRoom room, Activity activity) {
		this.room = room;
		this.activity = activity;
	}

	public final void bind(Activity activity) {
		unbind(activity);
		activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
		bound = this;
	}

	public static void unbind(Activity activity) {
		// Both must be non-null; otherwise nothing is removed and bound is kept.
		if (bound != null && activity != null) {
			activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(bound);
			bound = null;
		}
	}

	@Override
	public void onGlobalLayout() {
		View decorView = activity.getWindow().getDecorView();
		Rect visible = new Rect();
		decorView.getWindowVisibleDisplayFrame(visible);
		// 被遮住的高度超过窗口的四分之一时视为软键盘已弹出
		boolean shown = decorView.getHeight() - visible.bottom > decorView.getHeight() / 4;
		if (shown && !keyboardShown) {
			room.hideFacePanel();
		}
		keyboardShown = shown;
	}
}
