/*
 * Opens the live list screen when the home live image is tapped.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;

final class LiveClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LiveClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // IndexDataCallback hides liveImg when no live image path is given, so this runs only when
        // one was returned.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LiveListActivity.class));
    }
}
