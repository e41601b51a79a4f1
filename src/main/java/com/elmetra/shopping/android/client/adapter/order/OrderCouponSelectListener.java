/*
 * Receives the position of a tapped order coupon and whether that coupon was usable.
 */
package com.elmetra.shopping.android.client.adapter.order;

public interface OrderCouponSelectListener {
    public void onItemSelected(int position, boolean used);
}
