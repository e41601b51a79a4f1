/*
 * Callback that receives the new text for the edit/done action label.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

public interface ActionTextListener {
    void onActionTextChanged(String text);
}
