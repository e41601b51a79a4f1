package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.widget.OnTextSelectedListener;

/**
 * Text sent from the chat room goes out as a comment (flag 1003).
 */
final class SendTextListener implements OnTextSelectedListener {
    final LiveDetailActivity activity;

    SendTextListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSelected(String text) {
        activity.sendSystemNotice("1003", text);
    }
}
