/*
 * Frame layout that calls a listener for each key event dispatched before the input method sees
 * it, then carries on with normal dispatch.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class LiveRelative extends FrameLayout {

	private OnActionListener preImeKeyListener;

	public LiveRelative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LiveRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LiveRelative(Context context) {
		super(context);
	}

	public final void setPreImeKeyListener(OnActionListener preImeKeyListener) {
		this.preImeKeyListener = preImeKeyListener;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Runs for every key event, down and up alike, with no null check, so setPreImeKeyListener
		// must be called before keys reach this layout.
		preImeKeyListener.onAction();
		return super.dispatchKeyEventPreIme(event);
	}

}
