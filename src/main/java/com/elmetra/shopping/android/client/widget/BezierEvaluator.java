/*
 * Maps an animation fraction to a point on a cubic curve. The two inner control points are fixed
 * when the evaluator is built, and the start and end points come from the animator on each call.
 */
package com.elmetra.shopping.android.client.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Evaluates a cubic Bezier curve between the start and end points. */
public final class BezierEvaluator implements TypeEvaluator {
	private PointF control1;
	private PointF control2;

	public BezierEvaluator(PointF control1, PointF control2) {
		this.control1 = control1;
		this.control2 = control2;
	}

	public Object evaluate(float t, Object start, Object end) {
		PointF startPoint = (PointF) start;
		PointF endPoint = (PointF) end;
		// The four weights always sum to one. At t = 0.5 each end gets 0.125 and each control
		// point 0.375, and at t = 0 and t = 1 the result is exactly the start or end point.
		float u = 1.0F - t;
		float startWeight = u * u * u;
		float control1Weight = 3.0F * (u * u) * t;
		float control2Weight = 3.0F * u * (t * t);
		float endWeight = t * (t * t);
		float x = startWeight * startPoint.x + control1Weight * this.control1.x + control2Weight * this.control2.x + endWeight * endPoint.x;
		float y = startWeight * startPoint.y + control1Weight * this.control1.y + control2Weight * this.control2.y + endWeight * endPoint.y;
		return new PointF(x, y);
	}
}
