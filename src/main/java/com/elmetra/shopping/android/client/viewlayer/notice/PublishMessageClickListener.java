/*
 * Loads further pages of published messages as the list scrolls. When the endless-scroll base
 * reports that the next page is due, it checks the footer state on the activity's recycler view.
 * It then either marks the footer LOADING and loads from the activity's last message id, or marks
 * the footer THE_END.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.view.View;

import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class PublishMessageClickListener
        extends EndlessScrollListener
{

    final PublishMessageActivity activity;

    PublishMessageClickListener(PublishMessageActivity publishmessageactivity)
    {
        activity = publishmessageactivity;
    }

    @Override
    public final void onLoadNextPage(View view)
    {
        super.onLoadNextPage(view);
        // Nothing happens while the footer already shows LOADING, so repeated scroll events don't
        // start a second request. Any last page size other than exactly 10, such as 0 or 9, ends
        // the list.
        if (RecyclerViewHelper.getFooterViewState(activity.recyclerView) != LoadState.LOADING)
        {
            // A full page means more messages may follow
            if (activity.lastPageSize == 10)
            {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.LOADING);
                activity.loadMessages(activity.lastMessageId);
                return;
            } else
            {
                RecyclerViewHelper.setFooterViewState(activity, activity.recyclerView, 10, LoadState.THE_END);
                return;
            }
        } else
        {
            return;
        }
    }
}
