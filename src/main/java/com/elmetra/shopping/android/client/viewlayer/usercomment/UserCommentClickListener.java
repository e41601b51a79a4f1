/*
 * Starts the comment submission when the title button is tapped and then shows the loading dialog,
 * which UserCommentCallback closes when the reply arrives.
 */
package com.elmetra.shopping.android.client.viewlayer.usercomment;

import android.view.View;

import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class UserCommentClickListener implements View.OnClickListener {

    final UserCommentActivity activity;

    UserCommentClickListener(UserCommentActivity userCommentActivity) {
        this.activity = userCommentActivity;
    }

    @Override
    public final void onClick(View arg0) {
        // 评论
        activity.submitComment();
        LoadingDialogUtils.showLoading(activity);
    }

}
