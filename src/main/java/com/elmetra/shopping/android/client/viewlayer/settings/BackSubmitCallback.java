/*
 * Receives the result of the feedback request sent by AppBackActivity.submitFeedback. Both
 * handlers are empty, so the outcome has no visible effect.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

final class BackSubmitCallback extends ApiCallback<BaseEntity> {

    final AppBackActivity activity;

    BackSubmitCallback(AppBackActivity appbackactivity) {
        activity = appbackactivity;
    }
    @Override
    public final void onSuccess(BaseEntity basemodel) {
    }

    @Override
    public final void onFailure() {
    }


}
