/*
 * Opens the rank list screen when the home rank image is tapped.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.rank.RankListActivity;

final class RankClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RankClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // No extras are passed, so the rank screen chooses what it lists.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), RankListActivity.class));
    }
}
