/*
 * Callback that receives the adapter position whose goto view was tapped.
 */
package com.elmetra.shopping.android.client.adapter.message;

public interface MessageItemListener {
    void onItemClick(int position);
}
