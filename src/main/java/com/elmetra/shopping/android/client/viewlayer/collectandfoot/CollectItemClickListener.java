/*
 * Reacts to taps on favorites. In browse mode it opens the product details screen. In edit mode it
 * toggles the tapped item's check and keeps the select-all box and flag in step with the list.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.content.Intent;

import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class CollectItemClickListener implements ItemClickListener {
    final CollectFragment fragment;

    CollectItemClickListener(final CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final int position) {
        // isEditing true means browse mode here, and the position indexes fragment.items directly.
        if (CollectFragment.isEditing) {
            final Intent intent = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
            intent.putExtra("uuid", fragment.items.get(position).getProductUuid());
            fragment.startActivity(intent);
        } else {
            // Checking an item turns select-all on only when no unchecked item remains, for
            // example after checking the last of three.
            if (fragment.items.get(position).getCheck() == 0) {
                fragment.items.get(position).setCheck(1);

                // 判断当前是否全部选中
                boolean isAllChecked = true;
                for (int i = 0; i < fragment.items.size(); i++) {
                    if (fragment.items.get(i).getCheck() == 0) {
                        isAllChecked = false;
                        break;
                    }
                }

                if (isAllChecked) {
                    CollectFragment.isAllSelected = true;
                    fragment.selectAllCheck.setChecked(true);
                }

            } else if (fragment.items.get(position).getCheck() == 1) {
                // 编辑状态,选中->未选中
                CollectFragment.isAllSelected = false;
                // Unchecking any item clears select-all at once, even when other items stay
                // checked.
                fragment.items.get(position).setCheck(0);
                fragment.selectAllCheck.setChecked(false);
            }

            final CollectAdapter collectAdapter = fragment.adapter;
            collectAdapter.notifyDataSetChanged();
        }
    }
}
