/*
 * Checks the two password fields when the update button is tapped and, only if both pass, shows
 * the loading dialog and calls the activity's submitUpdate. The two checks run in order: an empty
 * field stops with one message, and then a length outside 6 to 20 characters in either field stops
 * with another.
 */
package com.elmetra.shopping.android.client.viewlayer.updatepwd;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class UpdatePwdClickListener implements View.OnClickListener {

    final UpdatePwdActivity activity;

    UpdatePwdClickListener(UpdatePwdActivity updatePwdActivity) {
        this.activity  = updatePwdActivity;
    }

    @Override
    public final void onClick(View v) {

        // This first check stops when either field is empty, before the length rule is applied.
        if (activity.newPwdInput.getText().toString() == null
                || activity.newPwdInput.getText().toString().length() <= 0
                || activity.oldPwdInput.getText().toString() == null
                || activity.oldPwdInput.getText().toString().length() <= 0) {

            Toast.makeText(activity, "密码不可为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The old and new passwords must both be 6 to 20 characters long, inclusive; for example,
        // a 5-character old password fails here even if the new one is valid.
        if (activity.newPwdInput.getText().toString() == null
                || activity.newPwdInput.getText().toString().length() < 6
                || activity.newPwdInput.getText().toString().length() > 20
                || activity.oldPwdInput.getText().toString() == null
                || activity.oldPwdInput.getText().toString().length() < 6
                || activity.oldPwdInput.getText().toString().length() > 20) {

            Toast.makeText(activity, "密码格式不对", Toast.LENGTH_LONG).show();
            return;
        } else {
            // The loading dialog is shown before the request starts, and UpdatePwdCallback closes
            // it on both success and failure.
            LoadingDialogUtils.showLoading(activity);
            activity.submitUpdate();
        }

    }

}
