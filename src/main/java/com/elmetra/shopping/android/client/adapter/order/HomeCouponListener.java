/*
 * Callback for the claim button of a home coupon row; it receives the position of the row.
 */
package com.elmetra.shopping.android.client.adapter.order;

public interface HomeCouponListener {
    public void onUseClick(int position);
}
