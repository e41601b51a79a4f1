/*
 * Receives the confirmed promotion position from PromotionPopup, or -1 when none.
 */
package com.elmetra.shopping.android.client.widget;

public interface OnPromotionSelectedListener {
    void onIndexSelected(int index);


}
