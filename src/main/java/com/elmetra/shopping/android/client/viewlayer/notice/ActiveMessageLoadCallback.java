/*
 * Applies one page of active messages to ActiveMessageActivity's shared state: the message list,
 * the paging cursor and the loading widgets. The keyword given at construction decides whether the
 * page replaces the list or is appended to it. onSuccess stores the page size in pageIndex and the
 * last message id in queryText, which the load-more listener reads to decide on and request the
 * next page.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.text.TextUtils;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.ActivieMessageModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class ActiveMessageLoadCallback extends ApiCallback {

    final ActiveMessageActivity activity;
    /**
     * Empty for a first load or refresh, otherwise the message id the request continued from.
     */
    final String keyword;

    ActiveMessageLoadCallback(ActiveMessageActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public void onSuccess(BaseEntity respData) {
        ActivieMessageModel model = (ActivieMessageModel) respData;
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        if (model.getDatas() != null) {
            // A page of 10 sets pageIndex to 10, so scrolling to the end fetches again; a page of
            // 4 ends paging.
            activity.pageIndex = model.getDatas().size();
            // An empty page has no last message to continue from.
            if (activity.pageIndex > 0) {
                activity.queryText = model.getDatas().get(activity.pageIndex - 1).getMessageId();
            }
            // An empty keyword is a fresh load, so the old messages are dropped before the new
            // page is added.
            if (TextUtils.isEmpty(keyword)) {
                activity.messages.clear();
            }
            activity.messages.addAll(model.getDatas());
            activity.headerAdapter.notifyDataSetChanged();
            RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
        }
    }
}
