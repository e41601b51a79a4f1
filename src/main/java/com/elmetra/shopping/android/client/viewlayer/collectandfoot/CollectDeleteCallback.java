/*
 * Handles the server reply to a batch removal of favorites for CollectFragment: a "success" reply
 * removes every checked item from the fragment's list, resets the footer, empty view and count,
 * then redraws, while any other reply shows a failure toast and stops. For any non-null reply,
 * select-all is cleared first, whatever the outcome.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectPfm;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectionDelete;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

import java.util.Iterator;

final class CollectDeleteCallback extends ApiCallback {
    final CollectFragment fragment;

    CollectDeleteCallback(final CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // Failure only closes the loading dialog; the list and check marks stay as they were.
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public void onSuccess(final BaseEntity response) {
        final CollectionDelete instanceEntity = (CollectionDelete) response;

        if (instanceEntity != null) {
            // 当前处于全选状态
            if (CollectFragment.isAllSelected) {
                fragment.selectAllCheck.setChecked(false);
                CollectFragment.isAllSelected = false;
            }

            if (instanceEntity.getData().equals("success")) {
                // Iterator.remove lets checked items be dropped during the walk; for example,
                // checks [1,0,1] leave only the middle item.
                final Iterator<CollectPfm> it = fragment.items.iterator();
                while (it.hasNext()) {
                    if (it.next().getCheck() == 1) {
                        it.remove();
                    }
                }

                LoadingDialogUtils.dismissLoading();
                RecyclerViewHelper.setFooterViewState(fragment.recyclerView, LoadState.NORMAL);
                fragment.updateEmptyView();
                // The count passed on is the list size after removal.
                fragment.countListener.onCountChanged(fragment.items.size());
            } else {
                Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_LONG).show();
                return;
            }

            // Only reached on success, because the failure branch returns before this line.
            fragment.wrapperAdapter.notifyDataSetChanged();
        }
    }
}
