/*
 * Dialog that shows the custom_progressdialog layout centered, styled by dialog1. It is built only
 * through create, because the constructor is private.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.elmetra.piaochonghui.android.client.R;

public final class LoadingDialog extends Dialog {
    /**
     * Taken from the context that builds this dialog.
     */
    private LayoutInflater inflater;

    private LoadingDialog(Context context) {
        super(context, R.style.dialog1);
        // A new instance starts with inflater null, so this always fetches it from the context's
        // system service.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(dialog.inflater.inflate(R.layout.custom_progressdialog,
                null));
        // Sets gravity on the window's existing attributes object to center the content.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }
}
