/*
 * Toggles the history screen between browse and edit mode from the title action. It updates the
 * label, the delete bar and the shared flags before redrawing.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.view.View;

final class UserFootEditClickListener implements View.OnClickListener {
    final UserFootActivity activity;

    UserFootEditClickListener(final UserFootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // 判断当前是编辑还是完成?编辑模式:完成状态
        // 用户足迹存在||处于编辑状态
        if ((activity.footList != null && activity.footList.size() > 0) ||
                !UserFootActivity.isNormalMode) {
            // 完成状态
            if (!UserFootActivity.isNormalMode) {
                // Leaving edit mode sets isAllChecked true, which UserFootItemClickListener reads
                // as browse mode, so taps open details again.
                activity.isAllChecked = true;
                activity.titleRightText.setText("编辑");
                UserFootActivity.isNormalMode = true;
                activity.deleteAllLayout.setVisibility(View.GONE);
                activity.footAdapter.notifyDataSetChanged();
            } else {
                // Entering edit mode needs a non-empty list. It also clears every check and the
                // all-selected flag, so editing starts with nothing chosen.
                activity.titleRightText.setText("完成");
                UserFootActivity.isNormalMode = false;
                activity.isAllChecked = false;
                UserFootActivity.isEditMode = false;
                // 将所有条目全置为未选中状态
                for (int i = 0; i < activity.footList.size(); i++) {
                    activity.footList.get(i).setFootCheck(0);
                }

                activity.allCheckBox.setChecked(false);
                activity.deleteAllLayout.setVisibility(View.VISIBLE);
                activity.footAdapter.notifyDataSetChanged();
            }
        }
    }
}
