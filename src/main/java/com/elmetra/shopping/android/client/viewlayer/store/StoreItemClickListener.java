/*
 * Opens StoreDetailsActivity when a store row is tapped, passing that store's uuid and name as
 * extras.
 */
package com.elmetra.shopping.android.client.viewlayer.store;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.StoreClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListData;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreDetailsActivity;

import java.util.List;

final class StoreItemClickListener implements StoreClickListener {

    final StoreListFragment fragment;
    /**
     * This is the same list object the fragment and adapter hold, so a position from the adapter
     * indexes the stores currently shown.
     */
    final List stores;

    StoreItemClickListener(StoreListFragment fragment, List stores) {
        this.fragment = fragment;
        this.stores = stores;
    }

    @Override
    public final void onItemClick(int position) {
        // 调转商铺详情页
        Intent intent = new Intent(fragment.getActivity(),
                StoreDetailsActivity.class);
        // The extras are read under the keys "uuid" and "name"; renaming either key here means the
        // detail screen must change to match.
        intent.putExtra("uuid",
                ((StoreListData) stores.get(position)).getStoreUuid());
        intent.putExtra("name",
                ((StoreListData) stores.get(position)).getStoreName());
        fragment.startActivity(intent);
    }
}
