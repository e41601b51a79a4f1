/*
 * Caches the store icon, name, product-count text and three thumbnail views of one store row. It
 * handles taps on the whole row by passing the position StoreAdapter last bound to the adapter's
 * listener, if one is set.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

/** 店铺列表项的 ViewHolder */
final class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public ImageView storeImage, goodsImage1, goodsImage2, goodsImage3;
  public TextView storeName, goodsCountText;

  /**
   * Written by StoreAdapter.onBindViewHolder; zero until the first bind.
   */
  public int position;
  final StoreAdapter owner;

  public StoreViewHolder(StoreAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    // The returned instance is not kept.
    ActivityHelper.getInstance();
    storeImage=itemView.findViewById(R.id.store_img);
    storeName=itemView.findViewById(R.id.store_name);
    goodsCountText=itemView.findViewById(R.id.store_goods);
    goodsImage1=itemView.findViewById(R.id.goods_img1);
    goodsImage2=itemView.findViewById(R.id.goods_img2);
    goodsImage3=itemView.findViewById(R.id.goods_img3);
    
    itemView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    // Checked at tap time, so a listener set after the rows exist is still used.
    if (owner.listener != null) {
      owner.listener.onItemClick(position);
    }
  }
}
