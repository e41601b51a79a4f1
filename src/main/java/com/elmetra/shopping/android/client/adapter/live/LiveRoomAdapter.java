/*
 * Binds a list of LiveRoomData to rows inflated from item_live_room. Each new row gets a
 * LiveRoomViewHolder that looks up its views and installs its own click listener. Each bind stores
 * the row position in the holder, loads two images with Glide and fills three text views. A tap
 * goes from the holder to this adapter's itemClickListener with the position from the last bind.
 */
package com.elmetra.shopping.android.client.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.aftersale.OnItemClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveRoomData;

import java.util.List;

/**
 * 直播间列表：每行显示封面、主播头像和昵称、标题与在线人数；点击报告行号。
 */
public final class LiveRoomAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LiveRoomData> rooms;
    /**
     * Package-visible so LiveRoomClickListener can read it through the holder at tap time; while
     * it is null, taps are ignored.
     */
    OnItemClickListener itemClickListener;

    public LiveRoomAdapter(Context context, List<LiveRoomData> rooms) {
        this.context = context;
        // The list is held by reference, so getItemCount and binding see later changes made to it.
        this.rooms = rooms;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room, parent, false);
        return new LiveRoomViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns LiveRoomViewHolder.
        LiveRoomViewHolder roomHolder = (LiveRoomViewHolder) holder;
        LiveRoomData room = rooms.get(position);
        // Set on every bind because a recycled holder can move to another row; the click listener
        // reports this value.
        roomHolder.position = position;
        // img_no is shown while loading and again if the load fails.
        Glide.with(context).load(room.getCoverImagePicPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_no).error(R.drawable.img_no).into(roomHolder.coverImage);
        Glide.with(context).load(room.getIconPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_no).error(R.drawable.img_no).into(roomHolder.iconImage);
        roomHolder.nameText.setText(room.getNickName());
        roomHolder.titleText.setText(room.getTitle());
        // String concatenation builds the label, e.g. an online value of 1200 shows as "1200人在看".
        roomHolder.onlineText.setText(room.getOnline() + "人在看");
    }

    @Override
    public final int getItemCount() {
        return rooms.size();
    }
}
