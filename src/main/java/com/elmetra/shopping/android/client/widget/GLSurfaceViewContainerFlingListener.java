/*
 * Turns mostly horizontal flings into toggle calls on the container.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 识别画面上的左右快速滑动：右滑隐藏控件，左滑显示控件。
 */
final class GLSurfaceViewContainerFlingListener extends GestureDetector.SimpleOnGestureListener {
	final GLSurfaceViewContainer container;

	GLSurfaceViewContainerFlingListener(GLSurfaceViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling counts only when horizontal speed is more than twice vertical speed: 3000
		// against 1000 counts, but 1500 against 1000 does not. A negative velocityX, meaning a
		// leftward fling, passes true.
		if (Math.abs(velocityX) > Math.abs(velocityY) * 2) {
			container.toggleViews(velocityX < 0);
		}
		// The false return has no effect, because dispatchTouchEvent ignores the detector's
		// result.
		return false;
	}
}
