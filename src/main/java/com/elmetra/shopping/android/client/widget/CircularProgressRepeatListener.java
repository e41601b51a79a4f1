/*
 * Restarts the circular progress view's animation through a static CircularProgressView helper
 * each time the watched animator repeats; start, end and cancel events are ignored.
 */
package com.elmetra.shopping.android.client.widget;

import android.animation.Animator;

final class CircularProgressRepeatListener implements Animator.AnimatorListener {
	final CircularProgressView view;

	CircularProgressRepeatListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		CircularProgressView.restartAnimation(view);
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
