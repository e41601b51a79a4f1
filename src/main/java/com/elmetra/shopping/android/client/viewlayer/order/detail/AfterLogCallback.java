/*
 * Applies one after-sale log response to AfterLogActivity. The loading dialog and the
 * pull-to-refresh spinner are stopped in every case. When desc is present, its size becomes
 * activity.page and its last dealTime becomes activity.cursor; AfterLogScrollListener uses both to
 * decide on and request the next page.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.AfterLogModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

/**
 * Applies one page of after-sale log. A null cursor means the first page, which replaces the list.
 */
final class AfterLogCallback extends ApiCallback {

    final AfterLogActivity activity;
    /**
     * Held per callback, so it reflects the cursor this request was sent with even after
     * activity.cursor has moved on.
     */
    final String cursor;

    AfterLogCallback(AfterLogActivity afterLogActivity, String cursor) {
        super();
        activity = afterLogActivity;
        this.cursor = cursor;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        AfterLogModel model = (AfterLogModel) entity;
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        // A null desc leaves the list, page, cursor and footer as they were.
        if (model.getDesc() != null) {
            // page 为本页条数；本页最后一条的时间作为下一页的游标
            activity.page = model.getDesc().size();
            // An empty page keeps the previous cursor and sets page to 0, which makes the scroll
            // listener show THE_END.
            if (activity.page > 0) {
                activity.cursor = model.getDesc().get(activity.page - 1).getDealTime();
            }
            // Example: a refresh sent with a null cursor clears the old rows before adding the new
            // 10, while a request sent with a cursor appends to them.
            if (cursor == null) {
                activity.logs.clear();
            }
            activity.logs.addAll(model.getDesc());
            activity.wrapAdapter.notifyDataSetChanged();
            RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
        }
    }
}
