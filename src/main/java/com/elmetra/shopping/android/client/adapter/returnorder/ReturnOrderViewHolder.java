/*
 * Holds one photo row's image views. The constructor looks them up once and attaches a
 * DeleteClickListener, which reads position as the adapter set it on each bind.
 */
package com.elmetra.shopping.android.client.adapter.returnorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elmetra.piaochonghui.android.client.R;

final class ReturnOrderViewHolder extends RecyclerView.ViewHolder{
  private ImageView deleteImage;
  ImageView orderImage;
  /**
   * Row index from the most recent bind; zero until the first bind.
   */
  int position;
  final ReturnOrderAdapter owner;

  public ReturnOrderViewHolder(ReturnOrderAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    orderImage = itemView.findViewById(R.id.return_order_img);
    deleteImage = itemView.findViewById(R.id.delete_order_img);
    deleteImage.setOnClickListener(new DeleteClickListener(this, owner));
  }
}
