/*
 * After a successful submit, resets parts of the ReturnMoneyGoodsActivity form, then finishes that
 * activity and the static AfterMarkActivity.activeInstance.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import com.elmetra.shopping.android.client.utils.SubmitCallback;

final class ReturnMoneyGoodsSubmitCallback implements SubmitCallback {
    final ReturnMoneyGoodsSubmitListener submitListener;

    ReturnMoneyGoodsSubmitCallback(ReturnMoneyGoodsSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onSuccess() {
        // Only bitmaps is cleared here, and the adapter is told at once; imagePaths keeps its
        // entries.
        this.submitListener.activity.bitmaps.clear();
        this.submitListener.activity.imageAdapter.notifyDataSetChanged();
        this.submitListener.activity.contentText.setText("");
        this.submitListener.activity.reasonInput.setText("");
        this.submitListener.activity.finish();
        AfterMarkActivity.activeInstance.finish();
    }
}
