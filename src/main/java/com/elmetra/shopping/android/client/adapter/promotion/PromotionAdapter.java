/*
 * RecyclerView adapter that shows each promotion as a name and a centre-cropped picture loaded
 * with Glide. Holders created here remember the position last bound to them. They report taps
 * through the listener set with setItemClickListener, and taps are ignored while that listener is
 * null.
 */
package com.elmetra.shopping.android.client.adapter.promotion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.PromotionData;

import java.util.List;

public final class PromotionAdapter extends RecyclerView.Adapter{
	private Context context;
	private List<PromotionData> promotions;
	/**
	 * This field is package-visible so PromotionViewHolder can read it on click.
	 */
	ItemClickListener itemClickListener;
	
	public PromotionAdapter(Context context2, List<PromotionData> promotionDatas) {
		context = context2;
		promotions = promotionDatas;
	}
	
	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}
	
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown instead of the adapter failing.
        return promotions == null ? 0 : promotions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    	PromotionViewHolder holder = (PromotionViewHolder) viewHolder;
    	// The position is stored on the holder at every bind, because holders are recycled for
    	// other items.
    	holder.position = position;
        
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // throwing.
        holder.text.setText(""+promotions.get(position).getPromotionName());
        Glide.with(context).load(promotions.get(position).getPromotionPicPath())
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.pro_no_bg)
        .error(R.drawable.pro_no_bg)
		.into(holder.image);	
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    	// The item is inflated with a null parent, so the layout parameters on the item layout's
    	// root are not applied against the RecyclerView.
    	View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro_recycle, null);
        return new PromotionViewHolder(this, rootView);
    }
    
}
