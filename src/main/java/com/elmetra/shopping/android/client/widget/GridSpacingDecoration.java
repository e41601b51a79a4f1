package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmetra.piaochonghui.android.client.R;

/** Adds spacing around items laid out in two columns. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private boolean excludeFirst;
	private boolean excludeLast;
	private Context context;

	public GridSpacingDecoration(Context context) {
		this.context = context;
		this.excludeFirst = true;
	}

	/** excludeFirst 为 true 时第 0 项（列表头）不留间距 */
	public GridSpacingDecoration(Context context, boolean excludeFirst) {
		this.context = context;
		this.excludeFirst = excludeFirst;
	}

	public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
		int itemPosition = recyclerView.getChildAdapterPosition(view);
		// excludeLast is never set true here, so at most position 0 (with excludeFirst) gets no offsets.
		// getChildAdapterPosition returns -1 for a removed view, and -1 % 2 is -1 in Java.
		if (((!this.excludeFirst) || (itemPosition != 0)) && ((!this.excludeLast) || (itemPosition != -1 + state.getItemCount()))) {
			outRect.top = (int) this.context.getResources().getDimension(R.dimen.register_divide_magin_left);
			// With excludeFirst true, odd positions (1, 3, 5) get the left and right margin pair.
			// Even ones (2, 4) get left 0 and right account_magin_left.
			if (itemPosition % 2 == 0) {
				if (!this.excludeFirst) {
					outRect.left = (int) this.context.getResources().getDimension(R.dimen.account_magin_left);
					outRect.right = (int) this.context.getResources().getDimension(R.dimen.other_login_text_top);
					return;
				}
			} else if (this.excludeFirst) {
				outRect.left = (int) this.context.getResources().getDimension(R.dimen.account_magin_left);
				outRect.right = (int) this.context.getResources().getDimension(R.dimen.other_login_text_top);
				return;
			}
			outRect.left = 0;
			outRect.right = (int) this.context.getResources().getDimension(R.dimen.account_magin_left);
		}
	}
}
