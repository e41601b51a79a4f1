package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Intent;
import android.view.View;

/**
 * Checks the typed code against the image (case ignored). A match opens the licence page for the
 * store uuid this page was started with; a mismatch shows a new code.
 */
final class CodeConfirmClickListener implements View.OnClickListener {
    final StoreCodeActivity activity;

    CodeConfirmClickListener(StoreCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String input = activity.codeEdit.getText().toString().trim();
        if (input.equalsIgnoreCase(activity.codeUuid)) {
            Intent intent = new Intent(activity, StoreLicenceActivity.class);
            intent.putExtra("uuid", activity.getIntent().getStringExtra("uuid"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showToast("验证码错误");
            activity.codeEdit.setText("");
            new CodeRefreshClickListener(activity).onClick(v);
        }
    }
}
