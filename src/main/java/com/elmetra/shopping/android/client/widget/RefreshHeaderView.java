/*
 * Header for a swipe-to-load layout that rotates an arrow and changes its label as the pull passes
 * the header's own height, then swaps the arrow for a spinner while refreshing. The layout drives
 * it through onMove during the drag, onRefresh when loading starts, onComplete when it ends and
 * onReset to return to the idle look. arrowUp and arrowDown record which rotation played last, so
 * each plays once per crossing of the height.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.elmetra.piaochonghui.android.client.R;

/**
 * Sample header view for implementing {@link SwipeRefreshTrigger} and {@link SwipeTrigger}.
 */
public class RefreshHeaderView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {

	// this some animation for arrows
	Animation rotateUpAnimation;
	Animation rotateDownAnimation;
	private ImageView arrowImage;
	private TextView statusText;
	private ProgressBar loadingProgress;
	/**
	 * Both start false, so the first onMove below the height plays the down rotation; after that,
	 * at most one of the two is true.
	 */
	boolean arrowUp = false;
	boolean arrowDown = false;

	public RefreshHeaderView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init(paramContext);
	}

	public RefreshHeaderView(Context paramContext) {
		super(paramContext);
		init(paramContext);
	}

	private void init(Context paramContext) {
		// Inflated without a parent and added with match-parent params, which replace the layout
		// root's own params.
		addView(LayoutInflater.from(paramContext).inflate(R.layout.refresh_header, null, false), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		this.arrowImage = ((ImageView) findViewById(R.id.loading_image));
		this.loadingProgress = ((ProgressBar) findViewById(R.id.loading_progress));
		this.statusText = ((TextView) findViewById(R.id.loading_text));

		// Both rotations share one accelerate interpolator and hold their end angle.
		rotateUpAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.header_rotate);
		Interpolator el = new AccelerateInterpolator();
		rotateUpAnimation.setInterpolator(el);
		rotateDownAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.header_down);
		rotateDownAnimation.setInterpolator(el);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * When refresh begin
	 */
	@Override
	public void onRefresh() {
		// Clearing the animation drops the held rotation before the arrow is hidden.
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.VISIBLE);
		statusText.setText(R.string.list_header_loading);
	}

	/**
	 * While refresh complete
	 */
	@Override
	public void onComplete() {
		// Only the label changes; the spinner stays until onReset.
		statusText.setText(R.string.list_header_end);
	}

	@Override
	public void onPrepare() {
	}

	// 设置上拉下拉图标
	@Override
	public void onMove(int yScrollProgress, boolean isComplete, boolean automatic) {
		// Moves reported after completion are ignored, so the label set by onComplete stays while
		// the header scrolls back.
		if (!isComplete) {
			// The threshold is this view's height: with a height of 120 px, progress 130 sets the
			// release label and plays the up rotation once.
			if (yScrollProgress >= getHeight()) {
				statusText.setText(R.string.list_header_up);
				if (!arrowUp) {// 弹回动画
					arrowImage.startAnimation(rotateUpAnimation);
					arrowUp = true;
					arrowDown = false;
				}
			} else {
				if (!arrowDown) {// 下拉动画
					arrowImage.startAnimation(rotateDownAnimation);
					arrowDown = true;
					arrowUp = false;
				}
				statusText.setText(R.string.list_header_xiala);
			}
		}
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onReset() {
		// The arrow flags are left as they are, so the next pull below the height plays the down
		// rotation only if arrowDown is false.
		statusText.setText(R.string.list_header_xiala);
		arrowImage.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.GONE);
	}
}
