/*
 * Overlays a small red count badge on the top-right corner of another view. The constructor only
 * stores the target. setup() must run once the target already sits in a parent, because it swaps
 * the target for a FrameLayout that holds both the target and the badge. After that, callers set
 * the text and use show, hide and refresh, which only change the text and visibility.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标，叠在目标控件的右上角。setup() 把目标控件放进一个 FrameLayout，角标加在同一个 FrameLayout 里。
 */
public final class BadgeView extends TextView {

	private View target;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
	}

	/** 包住目标控件并加上角标，角标先隐藏 */
	public final void setup() {
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);
		// With the 16dp height and 16dp minimum width set below, an 8dp radius makes a
		// one-character badge a circle; wider text stretches it into a pill.
		background.setCornerRadius(8 * density);
		background.setColor(Color.RED);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		setMinWidth((int) (16 * density));
		setPadding((int) (4 * density), 0, (int) (4 * density), 0);
		setVisibility(View.GONE);

		// This needs the target to be in a layout already; with no parent, parent is null and
		// indexOfChild throws.
		ViewGroup parent = (ViewGroup) target.getParent();
		ViewGroup.LayoutParams params = target.getLayoutParams();
		int index = parent.indexOfChild(target);
		// The target must leave its parent before it can be added to the container. The container
		// takes the target's old index and layout params, so the surrounding layout stays the
		// same.
		parent.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		parent.addView(container, index, params);
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the target, so the badge is drawn on top of it.
		container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				(int) (16 * density), Gravity.TOP | Gravity.RIGHT));
	}

	public final void show() {
		setVisibility(View.VISIBLE);
	}

	public final void hide() {
		setVisibility(View.GONE);
	}

	/** 清掉已显示的数量并隐藏，等下次取到购物车数量再显示 */
	public final void refresh() {
		setText("");
		hide();
	}
}
