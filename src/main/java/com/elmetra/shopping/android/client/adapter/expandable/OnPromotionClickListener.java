/*
 * Callback for tapping a store's promotion row; receives the TextView showing its label.
 */
package com.elmetra.shopping.android.client.adapter.expandable;

import android.widget.TextView;

public interface OnPromotionClickListener {
    void onPromotionClick(int groupPosition, TextView textView);
}
