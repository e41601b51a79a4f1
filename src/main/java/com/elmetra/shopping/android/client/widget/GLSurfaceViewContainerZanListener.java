/*
 * Moves and fades the heart image on every animation frame and removes it from the container when
 * the animation ends.
 */
package com.elmetra.shopping.android.client.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * 点赞动画：心沿曲线移动并逐渐透明，结束后从容器中移除。
 */
final class GLSurfaceViewContainerZanListener extends AnimatorListenerAdapter
		implements ValueAnimator.AnimatorUpdateListener {
	final GLSurfaceViewContainer container;
	final ImageView heart;

	GLSurfaceViewContainerZanListener(GLSurfaceViewContainer container, ImageView heart) {
		this.container = container;
		this.heart = heart;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		PointF point = (PointF) animation.getAnimatedValue();
		heart.setX(point.x);
		heart.setY(point.y);
		// Alpha falls linearly with the elapsed fraction, so halfway through the 3 s animation the
		// heart is at 0.5.
		heart.setAlpha(1 - animation.getAnimatedFraction());
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// onAnimationEnd also runs after a cancel, so the heart is removed either way.
		container.removeView(heart);
	}
}
