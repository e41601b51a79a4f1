/*
 * Focuses the code entry field of a StoreCodeActivity and then asks the input method service to
 * show the soft keyboard for that field.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CodeFocusRunnable implements Runnable {
    final StoreCodeActivity activity;

    CodeFocusRunnable(StoreCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.codeEdit.requestFocus();
        View view = activity.codeEdit;
        //打开软键盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags value 0 passes no extra show options.
        imm.showSoftInput(view, 0);
    }
}
