/*
 * Toggles full screen by flipping the activity's requested orientation: portrait becomes
 * landscape, and anything else goes back to portrait.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

final class FullscreenClickListener implements View.OnClickListener {
    final ChannelFragment fragment;

    FullscreenClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The check reads the current configuration, so a square or undefined orientation also
        // lands in portrait.
        if (fragment.getActivity().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
