/*
 * Shows a centered, full-width, non-cancelable AlertDialog whose content is a view supplied by the
 * caller. Its confirm and cancel buttons are wired to ConfirmOkListener and ConfirmCancelListener.
 * The content view must contain views with ids confirm and cancel, or the listener setup throws.
 * setConfirmCallback must be called before confirm is tapped.
 */
package com.elmetra.shopping.android.client.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elmetra.piaochonghui.android.client.R;

public final class ConfirmDialog {

    private Context context;
    private View contentView;

    private ActivityHook listener;
    ActionCallback confirmCallback;

    public ConfirmDialog(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;

    }

    /**
     * Package-private so the listener classes can dismiss it; it stays null until show runs.
     */
    AlertDialog dialog;

    public final void show() {

        LayoutInflater.from(context);

        dialog = new AlertDialog.Builder(context).create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCancelable(false);
        // Set after show, because AlertDialog installs its own layout when first shown, which
        // would replace content set earlier.
        dialog.getWindow().setContentView(contentView);

        dialog.findViewById(R.id.cancel_btn);
        dialog.findViewById(R.id.confirm).setOnClickListener(new ConfirmOkListener(this));
        dialog.findViewById(R.id.cancel).setOnClickListener(new ConfirmCancelListener(this));
    }

    public final void setListener(ActivityHook hook) {
        this.listener = hook;
    }

    public final void setConfirmCallback(ActionCallback callback) {
        confirmCallback = callback;
    }

}
