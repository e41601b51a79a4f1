/*
 * Binds each CollectPfm to a CollectHolder in a RecyclerView: product image through Glide, name,
 * price with a yuan prefix, favorite time, and the delete checkbox. The checkbox state depends on
 * the static CollectFragment.isEditing flag and on each item's check value.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectPfm;

import java.util.List;

public final class CollectAdapter	extends RecyclerView.Adapter{
	
	private List<CollectPfm> items;
	private Context context;
	ItemClickListener itemClickListener;

	public CollectAdapter(List<CollectPfm> items, Context context) {
		this.items = items;
		this.context = context;
	}
	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}
	@Override
	public int getItemCount() {
		// A null list counts as empty, so the RecyclerView binds no rows.
		return items == null ? 0 : items.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,final int position) {
		final CollectHolder holder = (CollectHolder)viewHolder;
		holder.position = position;
		// Items without a product image still go through Glide with an empty string, so a recycled
		// holder's old picture is replaced by the good_small_nor drawable.
		if(items.get(position).getPim().getProductImage() != null){
			Glide.with(context)
			.load(items.get(position).getPim().getProductImage().getMainImage())
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.placeholder(R.drawable.good_small_nor)
			.error(R.drawable.good_small_nor)
			.into(holder.imageView);
		}else {
			Glide.with(context)
			.load("")
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.placeholder(R.drawable.good_small_nor)
			.error(R.drawable.good_small_nor)
			.into(holder.imageView);
		}
		// When isEditing is false, the checkbox is shown and its layout appears only for check 1;
		// check 0 hides the layout. Any other check value leaves the recycled holder's previous
		// state. When isEditing is true, both views are hidden.
		if(!CollectFragment.isEditing){
			holder.deleteCheck.setVisibility(View.VISIBLE);
			if (items.get(position).getCheck() == 0){
				holder.deleteCheckLayout.setVisibility(View.GONE);
				holder.deleteCheck.setChecked(false);
			}
			else if (items.get(position).getCheck() == 1) {
				holder.deleteCheckLayout.setVisibility(View.VISIBLE);
				holder.deleteCheck.setChecked(true);
			}
		}else{
			holder.deleteCheckLayout.setVisibility(View.GONE);
			holder.deleteCheck.setVisibility(View.GONE);
		}
		
		holder.nameText.setText(items.get(position).getProductName());
		// A price of 12.5, for example, shows as "¥  12.5" with two spaces after the sign.
		holder.amountText.setText("¥  " + items.get(position).getFavoritePrice());
		holder.salesText.setText(items.get(position).getFavoriteTime());

	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ViewGroup, int itemType) {

			// Inflating with a null parent ignores the layout parameters set on the root of
			// item_home_goods.
			View v = LayoutInflater.from(ViewGroup.getContext()).inflate(R.layout.item_home_goods, null);
			return new CollectHolder(this,v);

	}
	
}
