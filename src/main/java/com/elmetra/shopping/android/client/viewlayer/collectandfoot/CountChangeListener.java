/*
 * Receives the number of favorites left after items are removed.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

public interface CountChangeListener {
    void onCountChanged(int count);
}
