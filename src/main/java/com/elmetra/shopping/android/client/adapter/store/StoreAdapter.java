/*
 * Binds a list of StoreListData to store rows in a RecyclerView: the name, the on-sale product
 * count, a store icon loaded with Glide, and up to three product thumbnails. A null list shows no
 * rows. onBindViewHolder picks one of four branches by the store's product count. Each branch
 * loads the first one, two or three product pictures and hides the unused thumbnail slots. Each
 * bind also records the index on the StoreViewHolder, whose click handler passes it to the
 * StoreClickListener set here.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.Product;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListData;

import java.util.List;

/** 店铺列表适配器 */
public final class StoreAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<StoreListData> stores;

  /**
   * Read by StoreViewHolder on each tap; while null, taps do nothing.
   */
  StoreClickListener listener;

  public StoreAdapter(Context context, List<StoreListData> stores) {
    this.context = context;
    this.stores = stores;
  }

  public final void setOnItemClickListener(StoreClickListener listener) {
    this.listener = listener;
  }


  @Override
  public final int getItemCount() {
    return stores == null?0:stores.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    StoreViewHolder viewHolder = (StoreViewHolder) holder;

    viewHolder.position = i;

    // Concatenating with an empty string makes a null name display as the text null.
    viewHolder.storeName.setText(stores.get(i).getStoreName()+"");
    // A total of 8 renders as 在售8件商品.
    viewHolder.goodsCountText.setText("在售" + stores.get(i).getProducTotal() + "件商品");
    Glide.with(context).load(stores.get(i).getStoreIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.img_no).error(R.drawable.img_no).into(viewHolder.storeImage);

    // Expects getProducts() to be non-null. The count decides how many of the three thumbnail
    // slots receive a picture.
    int count = stores.get(i).getProducts().size();
    if (count == 0) {// 没有商品
      // INVISIBLE keeps the empty slots' space in the layout, unlike GONE.
      viewHolder.goodsImage1.setVisibility(View.INVISIBLE);
      viewHolder.goodsImage2.setVisibility(View.INVISIBLE);
      viewHolder.goodsImage3.setVisibility(View.INVISIBLE);

    }else if (count==1){//一个商品
      // The element from getProducts() is cast to Product before its picture path is read.
      // centerCrop fills the thumbnail and crops the overflow.
      Glide.with(context).load(((Product) stores.get(i).getProducts().get(0)).getProductPicPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(viewHolder.goodsImage1);
      // Every branch sets all three visibilities, because a recycled holder may still show the
      // state of a store with a different count.
      viewHolder.goodsImage1.setVisibility(View.VISIBLE);
      viewHolder.goodsImage2.setVisibility(View.INVISIBLE);
      viewHolder.goodsImage3.setVisibility(View.INVISIBLE);
    }else if (count==2){//两个商品
      Glide.with(context).load(((Product) stores.get(i).getProducts().get(0)).getProductPicPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(viewHolder.goodsImage1);
      Glide.with(context).load(((Product) stores.get(i).getProducts().get(1)).getProductPicPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(viewHolder.goodsImage2);
      viewHolder.goodsImage1.setVisibility(View.VISIBLE);
      viewHolder.goodsImage2.setVisibility(View.VISIBLE);
      viewHolder.goodsImage3.setVisibility(View.INVISIBLE);
    } else { // 3个及以上商品
      // For example, a store with 5 products shows only the first three pictures; the others are
      // never loaded.
      Glide.with(context).load(((Product) stores.get(i).getProducts().get(0)).getProductPicPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(viewHolder.goodsImage1);
      Glide.with(context).load(((Product) stores.get(i).getProducts().get(1)).getProductPicPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(viewHolder.goodsImage2);
      Glide.with(context).load(((Product) stores.get(i).getProducts().get(2)).getProductPicPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(viewHolder.goodsImage3);
      viewHolder.goodsImage1.setVisibility(View.VISIBLE);
      viewHolder.goodsImage2.setVisibility(View.VISIBLE);
      viewHolder.goodsImage3.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the layout root's layout params are not applied.
    View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_recycle, null);
    return new StoreViewHolder(this, contentView);
  }

}
