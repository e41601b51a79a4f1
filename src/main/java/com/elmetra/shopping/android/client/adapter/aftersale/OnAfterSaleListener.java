/*
 * Callback receiving an order-detail row position and that row's receive value.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

public interface OnAfterSaleListener {
    public abstract void onAfterSale(int paramInt, int receive);
}
