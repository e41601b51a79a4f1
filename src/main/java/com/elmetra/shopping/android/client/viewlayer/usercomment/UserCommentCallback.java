/*
 * Handles the reply to the appraisal request and closes the loading dialog on every outcome. When
 * the reply is non-null and its API result message equals "success", it returns RESULT_OK to the
 * caller and closes the screen. Any other message, or a failed request, leaves the screen open
 * with no message.
 */
package com.elmetra.shopping.android.client.viewlayer.usercomment;

import android.app.Activity;
import android.content.Intent;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.CommentOrder;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class UserCommentCallback extends ApiCallback {
    final UserCommentActivity activity;

    UserCommentCallback(UserCommentActivity userCommentActivity) {
        super();
        this.activity = userCommentActivity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity result) {
        CommentOrder comment = (CommentOrder) result;
        LoadingDialogUtils.dismissLoading();
        if (comment != null) {
            if (comment.getAPIResult().getMessage().equals("success")) {
                Intent intent = new Intent();
                // RESULT_OK tells the activity that started this screen for a result that the
                // comment was accepted; the intent carries no extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

        }
    }
}
