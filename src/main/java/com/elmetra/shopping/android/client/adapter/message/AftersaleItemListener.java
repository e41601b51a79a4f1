/*
 * Callback that receives the adapter position of a tapped after-sale row.
 */
package com.elmetra.shopping.android.client.adapter.message;

public interface AftersaleItemListener {
    void onItemClick(int position);
}
