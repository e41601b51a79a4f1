/*
 * Callback for a tap on a whole order-detail row, given its position.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

public interface OnItemClickListener {
    public abstract void onItemClick(int paramInt);
}
