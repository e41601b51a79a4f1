package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.utils.ShareCallback;

/**
 * Share result of the live room: a successful share (1) is reported to the backend.
 */
final class OptionSelectListener implements ShareCallback {
    final LiveDetailActivity activity;

    OptionSelectListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareResult(int result) {
        if (result == 1) {
            activity.requestLiveInfo();
        }
    }
}
