/*
 * Keeps PromotionPopup.selectedIndex in step with adapter selection events, using each detail's
 * own isSelcted flag.
 */
package com.elmetra.shopping.android.client.widget;

import com.elmetra.shopping.android.client.adapter.order.OnOrderItemSelectListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderProDetailsData;

import java.util.List;

final class PromotionSelectionListener implements OnOrderItemSelectListener {

    final PromotionPopup popup;
    final List items;

    PromotionSelectionListener(PromotionPopup popup, List items) {
        this.popup = popup;
        this.items = items;
    }

    @Override
    public final void onSelectionChanged(int position, boolean selected) {
        // Deselect events are ignored. On a select of position 1, the index becomes 1 if that
        // detail reports isSelcted, otherwise -1.
        if (selected) {

            if (((OrderProDetailsData) items.get(position)).isSelcted())
                popup.selectedIndex = position;
            else {
                popup.selectedIndex = -1;
            }
        }
    }
}
