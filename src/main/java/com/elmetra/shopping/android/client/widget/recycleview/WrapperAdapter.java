/*
 * Wraps an inner adapter, places header views before its items and footer views after them, and
 * translates positions between the two. Header and footer view types are offsets from two fixed
 * bases, so onCreateViewHolder can tell them from inner types and pick the view by index. Inner
 * view types must stay outside those two ranges. Headers and footers are fixed views that
 * onBindViewHolder leaves unbound.
 */
package com.elmetra.shopping.android.client.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 RecyclerView.Adapter 加上头部和尾部视图。头部、尾部各自占用一个 viewType：
 * 头部为 HEADER_TYPE + 序号，尾部为 FOOTER_TYPE + 序号。
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int HEADER_TYPE = Integer.MIN_VALUE;
	/**
	 * Footer types start halfway between Integer.MIN_VALUE and zero, so the header range and the
	 * footer range stay apart while there are fewer headers than that gap.
	 */
	private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

	private final RecyclerView.Adapter innerAdapter;
	private final List<View> headerViews = new ArrayList<View>();
	private final List<View> footerViews = new ArrayList<View>();

	public WrapperAdapter(RecyclerView.Adapter innerAdapter) {
		this.innerAdapter = innerAdapter;
		innerAdapter.registerAdapterDataObserver(new InnerDataObserver(this));
	}

	public RecyclerView.Adapter getInnerAdapter() {
		return innerAdapter;
	}

	public void addHeaderView(View header) {
		headerViews.add(header);
		notifyDataSetChanged();
	}

	public void addFooterView(View footer) {
		footerViews.add(footer);
		notifyDataSetChanged();
	}

	public void removeFooterView(View footer) {
		footerViews.remove(footer);
		notifyDataSetChanged();
	}

	public View getFooterView() {
		return footerViews.isEmpty() ? null : footerViews.get(0);
	}

	public int getHeadersCount() {
		return headerViews.size();
	}

	public int getFootersCount() {
		return footerViews.size();
	}

	public boolean isHeader(int position) {
		return position < headerViews.size();
	}

	public boolean isFooter(int position) {
		return position >= headerViews.size() + innerAdapter.getItemCount();
	}

	@Override
	public int getItemCount() {
		return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeader(position)) {
			return HEADER_TYPE + position;
		}
		if (isFooter(position)) {
			// Example: 2 headers, 5 inner items and 1 footer give 8 positions; position 7 maps to
			// FOOTER_TYPE + 7 - 2 - 5 = FOOTER_TYPE, footer index 0, while position 3 asks the
			// inner adapter for its position 1.
			return FOOTER_TYPE + position - headerViews.size() - innerAdapter.getItemCount();
		}
		return innerAdapter.getItemViewType(position - headerViews.size());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
			return new FixedViewHolder(headerViews.get(viewType - HEADER_TYPE));
		}
		if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
			return new FixedViewHolder(footerViews.get(viewType - FOOTER_TYPE));
		}
		return innerAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (!isHeader(position) && !isFooter(position)) {
			// Inner positions are shifted back by the header count before binding.
			innerAdapter.onBindViewHolder(holder, position - headerViews.size());
		}
	}
}
