/*
 * Looks up one tag item's icon, label and right divider once, in the constructor, so
 * StoreTagAdapter can set them on each bind without further lookups.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class StoreTagViewHolder extends RecyclerView.ViewHolder {
  public ImageView tagImage;
  /**
   * StoreTagAdapter only changes rightLine's visibility, using it as a divider.
   */
  public TextView tagName, rightLine;

  final StoreTagAdapter owner;

  public StoreTagViewHolder(StoreTagAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
    tagImage=itemView.findViewById(R.id.store_tag_img);
    tagName=itemView.findViewById(R.id.store_tag_name);
    rightLine=itemView.findViewById(R.id.right_line);
  }
}
