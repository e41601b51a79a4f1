/*
 * Callback for a tapped spec option, given its list position and the text its label showed.
 */
package com.elmetra.shopping.android.client.adapter.review;

public interface OnSpecSelectListener {
    void onSpecSelected(int position, String text);
}
