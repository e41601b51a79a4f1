/*
 * Handles the reply to deleting history entries. Error code 0 removes every checked entry from the
 * activity's list and resets the footer; any other code shows a failure toast. Both outcomes of a
 * non-null reply close the loading dialog. When the all-selected flag (isEditMode) is set, it is
 * cleared first, together with the select-all box.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectionDelete;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserFoot;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

import java.util.Iterator;

final class UserFootDeleteCallback extends ApiCallback {
    final UserFootActivity activity;

    UserFootDeleteCallback(final UserFootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public void onSuccess(final BaseEntity response) {
        final CollectionDelete instanceEntity = (CollectionDelete) response;

        if (instanceEntity != null) {
            // 所有选中状态
            if (UserFootActivity.isEditMode) {
                activity.allCheckBox.setChecked(false);
                UserFootActivity.isEditMode = false;
            }

            if (instanceEntity.getError() == 0) {
                // Iterator.remove drops checked entries during the walk; for example, checks
                // [0,1,1] keep only the first entry.
                final Iterator<UserFoot> it = activity.footList.iterator();
                while (it.hasNext()) {
                    if (it.next().getFootCheck() == 1) {
                        it.remove();
                    }
                }

                LoadingDialogUtils.dismissLoading();
                RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
            } else {
                LoadingDialogUtils.dismissLoading();
                Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
                return;
            }

            // Only reached on success, because the failure branch returns before this line.
            activity.wrapperAdapter.notifyDataSetChanged();
        }
    }
}
