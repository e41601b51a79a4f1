package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.utils.ActionCallback;

/**
 * Confirming the close dialog ends the live: the activity finishes and onDestroy stops publishing.
 */
final class TelecastCloseCallback implements ActionCallback {
    final LiveTelecastActivity activity;

    TelecastCloseCallback(LiveTelecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.finish();
    }
}
