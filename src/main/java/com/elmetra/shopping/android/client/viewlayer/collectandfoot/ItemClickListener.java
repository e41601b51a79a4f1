/*
 * Receives the position of a tapped favorite from its view holder.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

public interface ItemClickListener {
    void onItemClick(int position);
}
