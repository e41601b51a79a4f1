/*
 * Receives ShareManager results after StartliveActivity.onCreate registers it. A result of 1 also
 * sends the share confirmation through createLive. Every result then opens the broadcast screen.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import com.elmetra.shopping.android.client.utils.ShareCallback;

final class ShareResultHandler implements ShareCallback {

    final StartliveActivity activity;

    ShareResultHandler(StartliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(int result) {
        if (result == 1) {
            activity.createLive();
        }
        activity.openTelecast();
    }

}
