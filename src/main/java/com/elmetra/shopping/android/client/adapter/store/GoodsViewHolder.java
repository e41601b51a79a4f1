/*
 * Holds one product card's image and text views and handles taps on the whole card. On a tap it
 * reports the index GoodsAdapter last bound to the owner's listener.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

final class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public ImageView goodsImage;
  public TextView nameText, priceText, salesText;

  public int position;
  final GoodsAdapter owner;

  public GoodsViewHolder(GoodsAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    // The returned instance is not kept.
    ActivityHelper.getInstance();

    goodsImage = itemView.findViewById(R.id.goods_img);
    nameText = itemView.findViewById(R.id.goods_name_text);
    priceText = itemView.findViewById(R.id.goods_amount_text);
    salesText = itemView.findViewById(R.id.goods_sales_text);

    itemView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    // Checked on each tap, so a listener set after the holder was created is still used.
    if (owner.listener != null) {
      owner.listener.onItemClick(position);
    }
  }
}
