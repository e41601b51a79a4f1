/*
 * Holds one promotion item's image and name views and acts as that item's click listener,
 * reporting the position the adapter last stored on it.
 */
package com.elmetra.shopping.android.client.adapter.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

final class PromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
	final PromotionAdapter adapter;
	public ImageView image;
	public TextView text;
	/**
	 * Written by PromotionAdapter on every bind and read when the item is clicked.
	 */
	public int position;
	
	public PromotionViewHolder(PromotionAdapter promotionAdapter, View view) {
        
		super(view);
		adapter = promotionAdapter;
		ActivityHelper.getInstance();
		
        image = (ImageView) view.findViewById(R.id.pro_img);
        text = (TextView) view.findViewById(R.id.pro_text);
        
        // The whole item view is clickable, and onClick reports the bound position only when a
        // listener is set.
        view.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}
	}
}
