/*
 * Receives the picture path of a goods item picked in LiveRobPopup.
 */
package com.elmetra.shopping.android.client.widget;

public interface OnProductPicSelectedListener {
    void onPicked(String url);
}
