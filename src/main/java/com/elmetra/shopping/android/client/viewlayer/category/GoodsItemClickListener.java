/*
 * Opens the product detail screen for a tapped goods item and passes its product uuid under
 * "uuid". The list is the one given to showGoods, so the index must match positions in it.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

import java.util.List;

final class GoodsItemClickListener implements GoodsClickListener {
    final CategoryListActivity activity;
    final List goodsList;

    GoodsItemClickListener(CategoryListActivity activity, List goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(int index) {

        // 跳转商品详情
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        // The raw List needs the Goods cast. Pages that NextPageLoadCallback appends go into this
        // same list object, so taps on later pages resolve too.
        intent.putExtra("uuid", ((Goods) goodsList.get(index)).getProductUuid());
        activity.startActivity(intent);
    }
}
