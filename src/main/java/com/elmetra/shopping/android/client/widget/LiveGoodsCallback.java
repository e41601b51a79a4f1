/*
 * Handles the live-goods request for LiveRobPopup. On each outcome it hides the loading view and
 * calls setupRecycler, and on success it first appends the fetched goods to the popup's list.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveGoodsModel;

final class LiveGoodsCallback extends ApiCallback {
    final LiveRobPopup popup;

    LiveGoodsCallback(LiveRobPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onFailure() {
        popup.loadingView.setVisibility(View.GONE);
        // A failure still builds the grid, over the goods list as it stands.
        popup.setupRecycler();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        LiveGoodsModel liveGoodsModel = (LiveGoodsModel) entity;
        popup.loadingView.setVisibility(View.GONE);
        // A null model or null data still sets up the grid, with no goods added.
        if (liveGoodsModel == null || liveGoodsModel.getDatas() == null) {
            popup.setupRecycler();
            return;
        }
        popup.goods.addAll(liveGoodsModel.getDatas());
        // Loops over all of goods, not only the new items, clearing each sales volume.
        for (int i = 0; i < popup.goods.size(); i++) {
            popup.goods.get(i).setSalesVolume("");
        }
        popup.setupRecycler();
    }
}
