/*
 * One-method callback that ConfirmOkListener runs before it dismisses the confirm dialog.
 */
package com.elmetra.shopping.android.client.utils;

public interface ActionCallback {
    void onAction();
}
