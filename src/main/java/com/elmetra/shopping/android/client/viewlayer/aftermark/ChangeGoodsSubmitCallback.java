/*
 * After a successful submit, closes the ChangeGoodsActivity and then the static
 * AfterMarkActivity.activeInstance, which must already be set when this runs.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import com.elmetra.shopping.android.client.utils.SubmitCallback;

final class ChangeGoodsSubmitCallback implements SubmitCallback {
    final ChangeGoodsSubmitListener submitListener;

    ChangeGoodsSubmitCallback(ChangeGoodsSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onSuccess() {
        this.submitListener.activity.finish();
        AfterMarkActivity.activeInstance.finish();
    }
}
