/*
 * Opens ProListDataActivity for the tapped promotion, passing its UUID as "promotionId" and its
 * name as "promotionName", the extras that activity reads in onCreate to load and title its goods
 * grid.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.promotion.ItemClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.PromotionData;

import java.util.List;

final class PromotionClickListener implements ItemClickListener {
    final PromotionActivity activity;
    /**
     * Raw list holding PromotionData, the same list given to the adapter, so each read is cast
     * back to PromotionData.
     */
    final List promotions;

    PromotionClickListener(PromotionActivity activity, List promotions) {
        this.activity = activity;
        this.promotions = promotions;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(this.activity, ProListDataActivity.class);
        intent.putExtra("promotionId", ((PromotionData) this.promotions.get(position)).getPromotionUuid());
        intent.putExtra("promotionName", ((PromotionData) this.promotions.get(position)).getPromotionName());
        this.activity.startActivity(intent);
    }
}
