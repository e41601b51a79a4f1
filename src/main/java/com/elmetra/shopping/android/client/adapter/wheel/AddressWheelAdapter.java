/*
 * Wraps an array of names for a wheel picker and treats a null array as empty.
 */
package com.elmetra.shopping.android.client.adapter.wheel;

import android.content.Context;

/**
 * 地址滚轮的数据：省、市或区的名称
 */
public final class AddressWheelAdapter {

    private final String[] items;

    public AddressWheelAdapter(Context context, String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public String getItemText(int index) {
        // Out-of-range indexes, and any index into a null array, return null instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return items[index];
    }
}
