/*
 * Flips the all-selected flag (UserFootActivity.isEditMode), sets every history entry's check to
 * match, then redraws the adapter.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.view.View;

final class UserFootSelectAllListener implements View.OnClickListener {
    final UserFootActivity activity;

    UserFootSelectAllListener(final UserFootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // 当前未全选, 切换为全选
        if (!UserFootActivity.isEditMode) {
            // While this flag is on, UserFootLoadCallback also checks entries loaded later.
            UserFootActivity.isEditMode = true;

            // 将所有条目全置为选中状态
            for (int i = 0; i < activity.footList.size(); i++) {
                activity.footList.get(i).setFootCheck(1);
            }

            activity.footAdapter.notifyDataSetChanged();
        } else {
            // Turning it off unchecks all entries, including ones checked one by one.
            UserFootActivity.isEditMode = false;

            // 将所有条目全置为未选中状态
            for (int i = 0; i < activity.footList.size(); i++) {
                activity.footList.get(i).setFootCheck(0);
            }

            activity.footAdapter.notifyDataSetChanged();
        }
    }
}
