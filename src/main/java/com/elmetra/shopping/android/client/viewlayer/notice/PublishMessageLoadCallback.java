/*
 * Applies one page of published messages to PublishMessageActivity. Success and failure both
 * dismiss the loading dialog, stop the refresh spinner and return the footer to NORMAL. A
 * non-empty page stores its size and last message id, then replaces the list when the request
 * keyword was empty or is appended otherwise.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.text.TextUtils;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.PublishMessageModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class PublishMessageLoadCallback extends ApiCallback {

    final PublishMessageActivity activity;
    final String keyword;

    PublishMessageLoadCallback(PublishMessageActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        // A failure leaves lastPageSize at 0, the same as an empty page.
        activity.lastPageSize = 0;
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public void onSuccess(BaseEntity respData) {
        PublishMessageModel model = (PublishMessageModel) respData;
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
        // A null or empty page leaves messages and lastMessageId unchanged and only sets
        // lastPageSize to 0.
        if (model.getDatas() != null && model.getDatas().size() > 0) {
            activity.lastPageSize = model.getDatas().size();
            // For a page of 10, lastPageSize is 10 and lastMessageId is the id at index 9.
            activity.lastMessageId = model.getDatas().get(activity.lastPageSize - 1).getMessageId();
            if (TextUtils.isEmpty(keyword)) {
                activity.messages.clear();
            }
            activity.messages.addAll(model.getDatas());
            // The wrapper is what recyclerView holds, so it is the adapter notified.
            activity.wrapperAdapter.notifyDataSetChanged();
        } else {
            activity.lastPageSize = 0;
        }
    }
}
