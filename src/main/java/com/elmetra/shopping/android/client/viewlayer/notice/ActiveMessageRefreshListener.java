/*
 * Reloads ActiveMessageActivity from the first page on swipe-to-refresh.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class ActiveMessageRefreshListener implements OnRefreshListener {

    final ActiveMessageActivity activity;

    ActiveMessageRefreshListener(ActiveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The empty keyword makes ActiveMessageLoadCallback clear the list before adding the page.
        activity.loadActiveMessages("");

    }
}
