/*
 * Binds a list of DetailsProduct entries to product cards in a RecyclerView, showing name, price,
 * monthly sales and a picture loaded with Glide. A null list shows no rows. Each bind stores the
 * index on the GoodsViewHolder, whose click handler passes it to the GoodsClickListener set here,
 * if one is set.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.DetailsProduct;

import java.util.List;

/** 店铺详情商品列表适配器 */
public final class GoodsAdapter extends RecyclerView.Adapter {
  private List<DetailsProduct> products;
  /**
   * Read by GoodsViewHolder on each tap; while null, taps do nothing.
   */
  GoodsClickListener listener;
  public GoodsAdapter(List<DetailsProduct> products) {
    this.products = products;
  }

  public final void setOnItemClickListener(GoodsClickListener listener) {
    this.listener = listener;
  }


  @Override
  public final int getItemCount() {
    return products == null ? 0 : products.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
    viewHolder.position = i;

    viewHolder.nameText.setText(products.get(i).getProductName());
    // A price of 9.9 renders as "¥  9.9", with two spaces after the sign.
    viewHolder.priceText.setText("¥  " + products.get(i).getPrice());
    // A sales volume of 12 renders as 月销12件.
    viewHolder.salesText.setText("月销" + products.get(i).getSalesVolume() + "件");
    // Glide caches both source and transformed images on disk, and shows good_small_nor while
    // loading or if the load fails.
    Glide.with(holder.itemView.getContext()).load(products.get(i).getProductPicPath())
        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor)
        .into(viewHolder.goodsImage);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the layout root's layout params are not applied.
    View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, null);
    return new GoodsViewHolder(this, contentView);
  }
}
