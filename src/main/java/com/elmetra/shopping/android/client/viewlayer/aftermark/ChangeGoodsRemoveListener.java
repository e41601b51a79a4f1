/*
 * Deletes one picked image from ChangeGoodsActivity and brings the add-image button back into the
 * list.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.view.View;

import com.elmetra.shopping.android.client.adapter.returnorder.ReturnOrderDeleteListener;

final class ChangeGoodsRemoveListener implements ReturnOrderDeleteListener {
    final ChangeGoodsActivity activity;

    ChangeGoodsRemoveListener(ChangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDelete(int position) {
        // Both lists drop the same index so bitmaps and imagePaths stay paired; deleting position
        // 1 of three images leaves two matching pairs.
        this.activity.bitmaps.remove(position);
        this.activity.imagePaths.remove(position);
        // The button is attached as a footer only when none is present, so repeated deletes never
        // add it twice.
        if (this.activity.wrapperAdapter.getFootersCount() == 0) {
            this.activity.wrapperAdapter.addFooterView(this.activity.addImageButton);
        }
        this.activity.addImageButton.setVisibility(View.VISIBLE);
        this.activity.imageAdapter.notifyDataSetChanged();
    }
}
