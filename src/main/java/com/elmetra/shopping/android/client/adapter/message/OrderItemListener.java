package com.elmetra.shopping.android.client.adapter.message;

/**
 * Callback that receives the adapter position of a tapped order row.
 */
public interface OrderItemListener {
    void onItemClick(int position);
}
