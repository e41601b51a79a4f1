/*
 * Reloads the after-sale list on pull-to-refresh by calling the activity's loadAfterDetail, whose
 * callback stops the refresh spinner on both success and failure.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class AfterDetailRefreshListener
        implements OnRefreshListener
{

    final AfterDetailActivity activity;

    AfterDetailRefreshListener(AfterDetailActivity afterdetailactivity)
    {
        activity = afterdetailactivity;
    }

    @Override
    public final void onRefresh()
    {
        activity.loadAfterDetail();
    }
}
