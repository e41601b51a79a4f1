/*
 * Confirms the promotion popup by scanning the shared item list for a selected detail, passing its
 * index to the popup's callback and then dismissing the popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderProDetailsData;

import java.util.List;

final class PromotionConfirmClickListener implements View.OnClickListener {

    final PromotionPopup popup;
    final List items;

    PromotionConfirmClickListener(PromotionPopup p, List items) {
        popup = p;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {

        // The last selected item wins. With none selected, the earlier index stays, and it starts
        // at -1.
        for (int i = 0; i < items.size(); i++) {
            if (((OrderProDetailsData) items.get(i)).isSelcted())
                popup.selectedIndex = i;
        }
        // setCallback must have run before this click, or the null callback throws here.
        popup.callback.onIndexSelected(popup.selectedIndex);
        popup.dismiss();
    }
}
