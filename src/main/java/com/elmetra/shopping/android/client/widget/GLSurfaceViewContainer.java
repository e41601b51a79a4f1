/*
 * Live video container that creates the player's GLSurfaceView itself and keeps it as child 0, so
 * other children are drawn over it. Every touch passes through a GestureDetector whose fling
 * listener calls toggleViews, which records the new shown state and tells the listener only when
 * that state changes. playZanAnimation adds a heart image and animates it along a curve from an
 * anchor view; GLSurfaceViewContainerZanListener fades it and removes it.
 */
package com.elmetra.shopping.android.client.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldelor.live.player.GLSurfaceView;
import com.elmetra.piaochonghui.android.client.R;

/**
 * 直播画面容器：最底层放播放器的 GLSurfaceView，其余子视图叠在上面。左右滑动切换控件的显示，
 * 点赞时从按钮处沿贝塞尔曲线飘出一颗心。
 */
public class GLSurfaceViewContainer extends RelativeLayout {

	private GLSurfaceView surfaceView;
	private GestureDetector gestureDetector;
	/**
	 * May stay null, and toggleViews then only updates viewsShown.
	 */
	OnToggleListener toggleListener;
	/** 控件当前是否显示 */
	boolean viewsShown = true;

	public GLSurfaceViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceView = new GLSurfaceView(context);
		// Index 0 puts the surface beneath any child added later, including those inflated from
		// XML.
		addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		gestureDetector = new GestureDetector(context, new GLSurfaceViewContainerFlingListener(this));
	}

	public final GLSurfaceView getSurfaceView() {
		return surfaceView;
	}

	/**
	 * 左右滑动时收到新的显示状态：右滑隐藏（false），左滑显示（true）。
	 */
	public final void setToggleListener(OnToggleListener listener) {
		toggleListener = listener;
	}

	final void toggleViews(boolean shown) {
		// Repeated flings in the same direction change nothing and send no callback.
		if (shown != viewsShown) {
			viewsShown = shown;
			if (toggleListener != null) {
				toggleListener.onToggled(shown);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 只观察手势，不拦截，子视图照常收到触摸
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 从 anchor 的位置向上飘出一颗心，三秒内淡出后移除。
	 */
	public final void playZanAnimation(View anchor) {
		ImageView heart = new ImageView(getContext());
		heart.setImageResource(R.drawable.zan_pressed);
		addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		int[] anchorLocation = new int[2];
		int[] ownLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		getLocationInWindow(ownLocation);
		// Subtracting the two window positions turns the anchor's position into this container's
		// coordinates, the frame that heart.setX and setY use.
		float startX = anchorLocation[0] - ownLocation[0];
		float startY = anchorLocation[1] - ownLocation[1];
		PointF start = new PointF(startX, startY);
		// The end point lies up to twice the anchor's width left of the start, at one third of its
		// height from the top. For example, with startY 900 it ends at y 300, while the control
		// points sit at y 600 and 450.
		PointF end = new PointF(startX - (float) (Math.random() * anchor.getWidth() * 2), startY / 3);
		PointF control1 = new PointF(startX - (float) (Math.random() * anchor.getWidth() * 3), startY * 2 / 3);
		PointF control2 = new PointF(startX + (float) (Math.random() * anchor.getWidth()), startY / 2);

		// BezierEvaluator receives both control points, and the animator supplies start and end as
		// PointF values.
		ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
		GLSurfaceViewContainerZanListener listener = new GLSurfaceViewContainerZanListener(this, heart);
		animator.addUpdateListener(listener);
		// One object serves both as update listener, for position and fade, and as end listener,
		// for removal.
		animator.addListener(listener);
		animator.setDuration(3000);
		animator.start();
	}
}
