/*
 * Callback receiving an order-detail row's uuid together with its receive value.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

public interface OnUuidActionListener {
    public abstract void onUuidAction(String paramString, int receive);
}
