/*
 * Restarts the log list from its beginning on pull-to-refresh by calling loadLogs with a null
 * cursor, the same call onResume makes.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class AfterLogRefreshListener
        implements OnRefreshListener
{

    final AfterLogActivity activity;

    AfterLogRefreshListener(AfterLogActivity afterlogactivity)
    {
        activity = afterlogactivity;
    }

    @Override
    public final void onRefresh()
    {
        activity.loadLogs(null);
    }
}
