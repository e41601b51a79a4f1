/*
 * Handles taps on history entries. While activity.isAllChecked is true, it opens the product
 * details for the entry. Otherwise it toggles the entry's check and keeps the select-all box and
 * the isEditMode flag matching the list.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.content.Intent;

import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class UserFootItemClickListener implements UserFootItemListener {
    final UserFootActivity activity;

    UserFootItemClickListener(final UserFootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        if (activity.isAllChecked) {
            final Intent intent = new Intent(activity, GoodDetailsActivity.class);
            intent.putExtra("uuid", activity.footList.get(position).getProductUuid());
            activity.startActivity(intent);
        } else {
            if (activity.footList.get(position).getFootCheck() == 0) {
                // 编辑状态,未选中->选中
                activity.footList.get(position).setFootCheck(1);

                // Select-all turns on only when the scan finds no unchecked entry, for example
                // after checking the last of four.
                boolean isAllChecked = true;

                for (int i = 0; i < activity.footList.size(); i++) {
                    if (activity.footList.get(i).getFootCheck() == 0) {
                        isAllChecked = false;
                        break;
                    }
                }

                if (isAllChecked) {
                    UserFootActivity.isEditMode = true;
                    activity.allCheckBox.setChecked(true);
                }
            } else if (activity.footList.get(position).getFootCheck() == 1) {
                // 编辑状态,选中->未选中
                UserFootActivity.isEditMode = false;
                // Unchecking any entry clears the all-selected flag and box at once, without a
                // scan.
                activity.footList.get(position).setFootCheck(0);
                activity.allCheckBox.setChecked(false);
            }

            // Only the inner adapter is notified, since the list size has not changed.
            activity.footAdapter.notifyDataSetChanged();
        }
    }
}
