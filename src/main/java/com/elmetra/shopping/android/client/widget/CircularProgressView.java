/*
 * Draws one rounded arc whose start angle and sweep are driven by two endlessly repeating
 * animators, created when the view is attached and cancelled when it is detached. The start angle
 * turns from 0 to 360 in 2 s at constant speed, and the sweep grows from MIN_SWEEP to MAX_SWEEP
 * each second. onDraw adds the accumulated offset to the start angle, and restartAnimation
 * advances that offset, so each cycle's arc can begin further round the circle.
 */
package com.elmetra.shopping.android.client.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 转圈的加载指示：起点为 startAngle、扫过 endAngle 度的一段圆弧。起点匀速转动，弧长反复伸长，
 * 每轮结束由 CircularProgressRepeatListener 调 restartAnimation 把弧接着往前移。
 */
public class CircularProgressView extends View {

	private static final float MIN_SWEEP = 20f;
	private static final float MAX_SWEEP = 280f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float startAngle = 0f;
	/**
	 * Used as the sweep length in degrees, not as an end position.
	 */
	private float endAngle = MIN_SWEEP;
	/** 每轮累加的起点偏移 */
	private float offset = 0f;
	private Animator startAnimator;
	private Animator endAnimator;

	public CircularProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.rgb(0xff, 0x95, 0x01));
	}

	public float getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
		// Each setter redraws, so animating the value is enough to move the arc.
		invalidate();
	}

	public float getEndAngle() {
		return endAngle;
	}

	public void setEndAngle(float endAngle) {
		this.endAngle = endAngle;
		invalidate();
	}

	/** 一轮伸缩结束：起点前移一段，弧从新的位置接着画 */
	static void restartAnimation(CircularProgressView view) {
		// Each call adds 260 degrees and wraps into 0 to 360: 0, 260, 160, 60, 320 and so on.
		view.offset = (view.offset + MAX_SWEEP - MIN_SWEEP) % 360f;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Animators are rebuilt on every attach, so a view that is detached and attached again
		// starts fresh animations.
		ObjectAnimator start = ObjectAnimator.ofFloat(this,
				new CircularProgressStartProperty(this, Float.class, "startAngle"), 0f, 360f);
		start.setDuration(2000);
		start.setInterpolator(new LinearInterpolator());
		start.setRepeatCount(ValueAnimator.INFINITE);
		ObjectAnimator end = ObjectAnimator.ofFloat(this,
				new CircularProgressEndProperty(this, Float.class, "endAngle"), MIN_SWEEP, MAX_SWEEP);
		end.setDuration(1000);
		end.setRepeatCount(ValueAnimator.INFINITE);
		// RESTART jumps the sweep back to MIN_SWEEP instead of shrinking it.
		end.setRepeatMode(ValueAnimator.RESTART);
		end.addListener(new CircularProgressRepeatListener(this));
		startAnimator = start;
		endAnimator = end;
		start.start();
		end.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Null only if the view is detached without ever having been attached.
		if (startAnimator != null) {
			startAnimator.cancel();
		}
		if (endAnimator != null) {
			endAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insets by the whole stroke width so the stroke, which is centred on the arc path, stays
		// inside the view bounds.
		float inset = paint.getStrokeWidth();
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, startAngle + offset, endAngle, false, paint);
	}
}
