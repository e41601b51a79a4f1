/*
 * Receives the index of a tapped history entry from its holder.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

public interface UserFootItemListener {
    void onItemClick(int position);
}
