package com.elmetra.shopping.android.client.viewlayer.videolive;

import android.view.View;

import com.elmetra.shopping.android.client.widget.OnToggleListener;

/**
 * A sideways swipe on the video shows or hides the four action buttons. While the chat room is
 * open the buttons stay hidden.
 */
final class ToggleViewsListener implements OnToggleListener {
    final LiveDetailActivity activity;

    ToggleViewsListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggled(boolean isChecked) {
        if (!activity.keyboardHidden) {
            return;
        }
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        activity.commentButton.setVisibility(visibility);
        activity.robButton.setVisibility(visibility);
        activity.shareButton.setVisibility(visibility);
        activity.zanButton.setVisibility(visibility);
    }
}
