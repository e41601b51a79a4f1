/*
 * Toggles select-all for the favorites: it flips the shared isAllSelected flag, sets every item's
 * check to match, then redraws the inner adapter.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.view.View;

final class SelectAllClickListener implements View.OnClickListener {
    final CollectFragment fragment;

    SelectAllClickListener(final CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // 当前未全选, 切换为全选
        if (!CollectFragment.isAllSelected) {
            CollectFragment.isAllSelected = true;

            // 将所有条目全置为选中状态
            for (int i = 0; i < this.fragment.items.size(); i++) {
                // 置为选中状态
                this.fragment.items.get(i).setCheck(1);
            }

            final CollectAdapter collectAdapter = this.fragment.adapter;
            collectAdapter.notifyDataSetChanged();
        } else {
            // Clearing unchecks every item, including ones the user checked one by one.
            CollectFragment.isAllSelected = false;

            // 将所有条目全置为未选中状态
            for (int i = 0; i < this.fragment.items.size(); i++) {
                // 置为未选中状态
                this.fragment.items.get(i).setCheck(0);
            }

            final CollectAdapter collectAdapter = this.fragment.adapter;
            collectAdapter.notifyDataSetChanged();
        }
    }
}
