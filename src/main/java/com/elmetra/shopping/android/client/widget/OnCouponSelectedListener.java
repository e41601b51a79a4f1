/*
 * Receives the confirmed coupon position from CouponPopup, or -1 when none.
 */
package com.elmetra.shopping.android.client.widget;

public interface OnCouponSelectedListener {
    void onIndexSelected(int index);


}
