/*
 * Reloads the home data on pull-to-refresh. IndexDataCallback stops the spinner on success and on
 * failure.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class MainRefreshListener implements OnRefreshListener {
    final HomeFragment fragment;

    MainRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadBanners();
    }
}
