/*
 * Holds the five views of one live room row, looked up once when the row is created. It also keeps
 * the owning adapter and the last bound position, so a tap can be reported through the adapter's
 * listener.
 */
package com.elmetra.shopping.android.client.adapter.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

/**
 * 直播间列表项的 ViewHolder；整行点击由 LiveRoomClickListener 处理。
 */
final class LiveRoomViewHolder extends RecyclerView.ViewHolder {
    final LiveRoomAdapter adapter;
    /** 每次绑定时设置，点击时报告 */
    int position;
    ImageView coverImage;
    ImageView iconImage;
    TextView nameText;
    TextView titleText;
    TextView onlineText;

    LiveRoomViewHolder(LiveRoomAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        coverImage = (ImageView) view.findViewById(R.id.live_room_cover);
        iconImage = (ImageView) view.findViewById(R.id.live_room_icon);
        nameText = (TextView) view.findViewById(R.id.live_room_name);
        titleText = (TextView) view.findViewById(R.id.live_room_title);
        onlineText = (TextView) view.findViewById(R.id.live_room_online);
        // One listener per holder, made here rather than on each bind, because it reads position
        // at tap time.
        view.setOnClickListener(new LiveRoomClickListener(this));
    }
}
