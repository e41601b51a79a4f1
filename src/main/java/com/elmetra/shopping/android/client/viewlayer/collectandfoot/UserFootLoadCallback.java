/*
 * Appends a loaded page of history entries to the activity's list and updates the paging numbers.
 * The first successful reply also sets up the recycler view. If the all-selected flag is on, new
 * entries are checked as well, so the selection still covers the whole list.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserFootInformation;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class UserFootLoadCallback extends ApiCallback {
    final UserFootActivity activity;

    UserFootLoadCallback(final UserFootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // A failed load only closes the loading dialog; isLoading stays set, so the next
        // successful reply still runs setupRecycler.
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public void onSuccess(final BaseEntity response) {
        final UserFootInformation instanceEntity = (UserFootInformation) response;

        // setupRecycler runs once, before any data is appended, because isLoading is cleared right
        // after it.
        if (activity.isLoading) {
            activity.setupRecycler();
            //结束预加载
            activity.isLoading = false;
        }

        if (instanceEntity != null) {
            LoadingDialogUtils.dismissLoading();
            activity.footList.addAll(instanceEntity.getDatas());
            activity.footAdapter.notifyDataSetChanged();
            // pageIndex holds the number of entries loaded so far, for example 20 after two
            // replies of 10, rather than a page number.
            activity.pageIndex = activity.footList.size();
            activity.selectedCount = instanceEntity.getPage().getTotalNum();
            activity.totalCount = instanceEntity.getPage().getNowPage();
            // 关闭加载更多
            RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);

            // 处于编辑状态
            if (UserFootActivity.isEditMode) {
                for (int i = 0; i < activity.footList.size(); i++) {
                    activity.footList.get(i).setFootCheck(1);
                }
            }
        }
    }
}
