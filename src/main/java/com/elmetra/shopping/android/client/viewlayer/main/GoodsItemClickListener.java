/*
 * Opens goods details for a tapped item in a goods list on the home screen. The product uuid is
 * taken from the list captured when the listener was built.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

import java.util.List;

final class GoodsItemClickListener implements GoodsClickListener {
    final HomeFragment fragment;
    /**
     * The raw List is cast element by element to Goods, so it must only hold Goods.
     */
    final List goodsList;

    GoodsItemClickListener(HomeFragment fragment, List goodsList) {
        this.fragment = fragment;
        this.goodsList = goodsList;
    }

    @Override
    public final void onItemClick(int pos) {
        Intent intent = new Intent(this.fragment.getActivity(), GoodDetailsActivity.class);
        // pos indexes the captured list, not any later list the fragment may show, so the adapter
        // must be rebuilt with a new listener when the goods change.
        intent.putExtra("uuid", ((Goods) this.goodsList.get(pos)).getProductUuid());
        this.fragment.startActivity(intent);
    }
}
