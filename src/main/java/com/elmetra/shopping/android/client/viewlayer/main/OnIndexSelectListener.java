/*
 * A callback that receives an integer index when an index is selected.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

public interface OnIndexSelectListener {
    void onIndexSelected(int i);
}
