/*
 * Joins the history ids of checked entries into one comma-separated string, sends a single delete
 * request with UserFootDeleteCallback and shows a loading dialog. When nothing is checked, it asks
 * the user to select products.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class UserFootDeleteClickListener implements View.OnClickListener {
    final UserFootActivity activity;

    UserFootDeleteClickListener(final UserFootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // 将要删除的id
        String ids = "";

        // 遍历选中条目, 将这些条目id进行删除请求
        for (int i = 0; i < activity.footList.size(); i++) {
            // Every id gets a trailing comma, so ids "x" and "y" give "x,y,".
            ids += activity.footList.get(i).getFootCheck() == 1 ? activity
                    .footList.get(i).getHistoryUuid() + "," : "";
        }

        if (ids != null && ids.length() > 0) {
            ShoppingApi.deleteProductHistory(ids, new UserFootDeleteCallback(activity));
            LoadingDialogUtils.showLoading(activity);
        } else {
            Toast.makeText(activity, "请选择商品", Toast.LENGTH_LONG).show();
        }
    }
}
