/*
 * RecyclerView adapter for goods rows. onCreateViewHolder inflates item_home_goods and builds a
 * GoodsViewHolder that keeps a reference to this adapter. onBindViewHolder fills in name, price,
 * monthly sales and image, and records the row index in the holder, which reports it to listener
 * on a tap. A null goods list is shown as empty.
 */
package com.elmetra.shopping.android.client.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;

import java.util.List;

/** 商品列表适配器（首页、分类、搜索、排行、促销、直播商品），与店铺商品列表同一布局 */
public final class GoodsAdapter extends RecyclerView.Adapter {
  private List<Goods> goods;
  /**
   * Package-private so GoodsViewHolder can call it. When it is null, taps are ignored.
   */
  GoodsClickListener listener;

  public GoodsAdapter(List<Goods> goods) {
    this.goods = goods;
  }

  public final void setOnItemClickListener(GoodsClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {
    return goods == null ? 0 : goods.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
    // The index is stored before the contents so that a tap on a recycled view reports the row
    // just bound.
    viewHolder.position = i;

    viewHolder.nameText.setText(goods.get(i).getProductName());
    viewHolder.priceText.setText("¥  " + goods.get(i).getPrice());
    // 直播商品列表会把销量清空，这时不显示销量
    String salesVolume = goods.get(i).getSalesVolume();
    // For example, sales "35" shows "月销35件", while null or "" shows nothing.
    viewHolder.salesText.setText(salesVolume == null || salesVolume.length() == 0 ? "" : "月销" + salesVolume + "件");
    // The same drawable serves as the placeholder while loading and as the image on load error;
    // ALL keeps both source and resized images in the disk cache.
    Glide.with(holder.itemView.getContext()).load(goods.get(i).getProductPicPath())
        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor)
        .into(viewHolder.goodsImage);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, null);
    return new GoodsViewHolder(this, contentView);
  }
}
