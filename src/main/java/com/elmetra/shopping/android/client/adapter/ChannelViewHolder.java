/*
 * Per-row holder for the channel grid. It finds the name view once, listens for row clicks, and on
 * a click passes its last bound position to the adapter's listener, if one is set.
 */
package com.elmetra.shopping.android.client.adapter;

import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

/**
 * 频道格子的视图，作为格子的 tag。点击报告最近一次绑定的位置。
 */
final class ChannelViewHolder implements View.OnClickListener {
	final ChannelAdapter adapter;
	TextView nameText;
	int position;

	ChannelViewHolder(ChannelAdapter adapter, View itemView) {
		this.adapter = adapter;
		nameText = (TextView) itemView.findViewById(R.id.channel_name);
		itemView.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(position);
		}
	}
}
