/*
 * Shows a list of Bitmap photos in a RecyclerView, one row per list element, each with a delete
 * icon. Each bind writes the row index into the ReturnOrderViewHolder. When the icon is tapped,
 * DeleteClickListener reads that index and hands it to the listener set through
 * setOnDeleteListener.
 */
package com.elmetra.shopping.android.client.adapter.returnorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;

import java.util.ArrayList;

/** 退换货申请页面选中照片显示适配器 */
public final class ReturnOrderAdapter extends RecyclerView.Adapter {
  /**
   * Package-visible so DeleteClickListener can reach it through the holder's owner when a delete
   * icon is tapped.
   */
  ReturnOrderDeleteListener listener;

  private Context context;
  private ArrayList<Bitmap> images;

  public ReturnOrderAdapter(Context context, ArrayList<Bitmap> images) {
    this.context = context;
    this.images = images;
  }

  public final void setOnDeleteListener(ReturnOrderDeleteListener listener) {
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {
    return images.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    ReturnOrderViewHolder viewHolder = (ReturnOrderViewHolder) holder;
    // Stored so a later delete tap reports this index; rebinding after the list changes keeps it
    // current.
    viewHolder.position = i;
    viewHolder.orderImage.setImageBitmap(images.get(i));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false so RecyclerView attaches the row itself, while the parent's layout
    // params are still applied.
    View contentView = LayoutInflater.from(context).inflate(R.layout.item_return_order, parent, false);
    return new ReturnOrderViewHolder(this, contentView);
  }

}
