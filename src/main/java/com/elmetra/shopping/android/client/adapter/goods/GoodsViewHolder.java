/*
 * Row holder for GoodsAdapter. It finds the image and the three text views once and listens for
 * clicks on the whole row. onClick passes position, which the adapter overwrites on every bind, to
 * the adapter's listener, so the reported index follows recycling; without a listener a tap does
 * nothing.
 */
package com.elmetra.shopping.android.client.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

/**
 * Made once per item view. Its click handler reads position, so a recycled holder reports its
 * current row.
 */
final class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  ImageView goodsImage;
  TextView nameText, priceText, salesText;

  int position;
  final GoodsAdapter owner;

  GoodsViewHolder(GoodsAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;

    goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
    nameText = (TextView) itemView.findViewById(R.id.goods_name_text);
    priceText = (TextView) itemView.findViewById(R.id.goods_amount_text);
    salesText = (TextView) itemView.findViewById(R.id.goods_sales_text);

    itemView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    if (owner.listener != null) {
      owner.listener.onItemClick(position);
    }
  }
}
