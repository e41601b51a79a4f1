/*
 * Reloads AfterMessageActivity from the first page on swipe-to-refresh.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class AfterMessageRefreshListener implements OnRefreshListener {

    final AfterMessageActivity activity;

    AfterMessageRefreshListener(AfterMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The empty cursor asks for the first page; true makes the callback clear the list first.
        activity.loadAfterMessages("", true);
    }
}
