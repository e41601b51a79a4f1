/*
 * Ties pull-to-refresh on the after-sale screen to the list's scroll state and otherwise defers to
 * the base endless-scroll behaviour, adding no paging of its own.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;

final class AfterDetailScrollListener extends EndlessScrollListener
{

    final AfterDetailActivity activity;

    AfterDetailScrollListener(AfterDetailActivity afterdetailactivity)
    {
        activity = afterdetailactivity;
    }

    @Override
    public final void onScrollStateChanged(int i)
    {
        super.onScrollStateChanged(i);
        // Pull-to-refresh only while the list is at its top
        if (i == 0)
        {
            activity.swipeLayout.setRefreshEnabled(true);
            return;
        } else
        {
            activity.swipeLayout.setRefreshEnabled(false);
            return;
        }
    }

    @Override
    public final void onLoadNextPage(View view)
    {
        // Only the base behaviour runs; getAfterSaleList takes no page or cursor, so nothing more
        // is requested here.
        super.onLoadNextPage(view);
    }
}
