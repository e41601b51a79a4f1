/*
 * Routes a tap on a live-goods grid item. In select mode with a listener set, it hands back the
 * product picture path and closes the popup. Otherwise it opens GoodDetailsActivity with the
 * product uuid.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.store.GoodsClickListener;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class LiveRobItemClickListener implements GoodsClickListener {
    final LiveRobPopup popup;

    LiveRobItemClickListener(LiveRobPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(int position) {
        if (popup.selectMode && popup.selectListener != null) {
            popup.selectListener.onPicked(popup.goods.get(position).getProductPicPath());
            popup.dismiss();
        } else {
            Intent intent = new Intent(popup.context, GoodDetailsActivity.class);
            intent.putExtra("uuid", popup.goods.get(position).getProductUuid());
            popup.context.startActivity(intent);
        }
    }
}
