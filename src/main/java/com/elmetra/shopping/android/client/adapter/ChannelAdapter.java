/*
 * Adapter for a grid of live channels. getView inflates a row once, keeps a ChannelViewHolder as
 * its tag, and rebinds name, colour and position on each reuse; the holder's click calls the
 * adapter's MenuSelectListener with that position. setSelectedPosition only stores the value
 * without redrawing, so the grid shows the change once rows are rebound, for example after
 * notifyDataSetChanged.
 */
package com.elmetra.shopping.android.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.ChannelData;
import com.elmetra.shopping.android.client.viewlayer.personal.MenuSelectListener;

import java.util.List;

/**
 * 直播频道的格子：频道名，正在播放的频道高亮。点一个频道交给 MenuSelectListener。
 */
public final class ChannelAdapter extends BaseAdapter {
	private Context context;
	private List<ChannelData> channels;
	/** ChannelViewHolder 点击时调用 */
	MenuSelectListener listener;
	/** -1 表示还没有选中的频道 */
	private int selectedPosition = -1;

	public ChannelAdapter(Context context, List<ChannelData> channels, MenuSelectListener listener) {
		this.context = context;
		this.channels = channels;
		this.listener = listener;
	}

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public final int getCount() {
		// A null list shows an empty grid.
		return channels == null ? 0 : channels.size();
	}

	@Override
	public final Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, null);
			holder = new ChannelViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}
		// Position is refreshed on every bind because a recycled view's holder may have been
		// created for another row.
		holder.position = position;
		// Concatenating with "" turns the name into text whatever type getName returns.
		holder.nameText.setText("" + channels.get(position).getName());
		holder.nameText.setTextColor(context.getResources().getColor(
				position == selectedPosition ? R.color.rgb_ff9501 : R.color.rgb_ffffff));
		return convertView;
	}
}
