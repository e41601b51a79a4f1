/*
 * Plain ViewHolder that only wraps a header or footer view.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 头部、尾部视图的 ViewHolder
 */
final class FixedViewHolder extends RecyclerView.ViewHolder {

	FixedViewHolder(View itemView) {
		super(itemView);
	}
}
