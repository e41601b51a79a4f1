/*
 * Applies one page of after-sale messages to AfterMessageActivity. onSuccess stores the page size
 * in pageIndex and the last message id in queryText for AfterMessageLoadMoreListener, then
 * replaces or extends the shared list depending on the refresh flag. Both outcomes stop the
 * refresh spinner and return the footer to NORMAL.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.AfterMessageModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class AfterMessageLoadCallback extends ApiCallback {

    final AfterMessageActivity activity;
    /**
     * True when AfterMessageRefreshListener started the load, false when
     * AfterMessageLoadMoreListener asked for the next page.
     */
    final boolean refresh;

    AfterMessageLoadCallback(AfterMessageActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        // NORMAL matters because the load-more listener skips any request while the footer is
        // LOADING; leaving it there would block further paging.
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public void onSuccess(BaseEntity respData) {
        AfterMessageModel model = (AfterMessageModel) respData;
        LoadingDialogUtils.dismissLoading();
        if (model.getDatas() != null) {
            // For a page of 10, pageIndex becomes 10 and queryText the id at index 9; a page of 3
            // gives 3 and the id at index 2.
            activity.pageIndex = model.getDatas().size();
            // An empty page has no last message to continue from.
            if (activity.pageIndex > 0) {
                activity.queryText = model.getDatas().get(activity.pageIndex - 1).getMessageId();
            }
            if (refresh) {
                activity.messages.clear();
            }
            activity.messages.addAll(model.getDatas());
            activity.headerAdapter.notifyDataSetChanged();
        }
        // These run even when the page list is null, so every success resets the spinner and
        // footer.
        activity.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }
}
