/*
 * Joins the ids of checked favorites into one comma-separated string and sends a single batch
 * removal request; when nothing is checked, it asks the user to pick items.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;

final class DeleteClickListener implements View.OnClickListener {
    final CollectFragment fragment;

    DeleteClickListener(final CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {

        String ids = "";

        // 遍历选中条目, 将这些条目id进行删除请求
        for (int i = 0; i < fragment.items.size(); i++) {
            // Each checked id is followed by a comma, so checked ids "a" and "b" give "a,b," with
            // a trailing comma.
            ids += fragment.items.get(i).getCheck() == 1 ?
                    fragment.items.get(i).getUuid() + "," : "";
        }

        if (ids != null && ids.length() > 0) {
            ShoppingApi.cancelFavoriteBatch(ids, new CollectDeleteCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(), "请选择商品", Toast.LENGTH_LONG).show();
        }
    }
}
