/*
 * Shows a store's service tags in a RecyclerView, mapping each integer tag type in the list to a
 * label and an icon. Even-indexed items show the right divider line and odd-indexed ones hide it.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;

import java.util.List;

/** 展示店铺服务标签的RecycledView适配器 */
public final class StoreTagAdapter extends RecyclerView.Adapter {
  private List<Integer> tagTypes;

  public StoreTagAdapter(List<Integer> tagTypes) {
    this.tagTypes = tagTypes;
  }
  
  @Override
  public final int getItemCount() {
    return tagTypes.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    StoreTagViewHolder viewHolder = (StoreTagViewHolder) holder;
    // 1 七天退换 2 三天退换 3 终身包退保修 4 免费维修
    if (i%2==0){
      viewHolder.rightLine.setVisibility(View.VISIBLE);
    }else {
      viewHolder.rightLine.setVisibility(View.GONE);
    }
    // A type outside 1 to 4 leaves the text and image untouched, so a recycled holder keeps what
    // it showed before. A null element throws when it is unboxed.
    switch (tagTypes.get(i)) {
      case 1:
        viewHolder.tagName.setText("七天退换");
        viewHolder.tagImage.setImageResource(R.drawable.store_tag_1);
        break;
      case 2:
        viewHolder.tagName.setText("三天退换");
        viewHolder.tagImage.setImageResource(R.drawable.store_tag_2);
        break;
      case 3:
        viewHolder.tagName.setText("终身包退保修");
        viewHolder.tagImage.setImageResource(R.drawable.store_tag_3);
        break;
      case 4:
        viewHolder.tagName.setText("免费维修");
        viewHolder.tagImage.setImageResource(R.drawable.store_tag_4);
        break;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_tag, parent, false);
    return new StoreTagViewHolder(this, contentView);
  }
}
