/*
 * Receives the reply to the share-confirmation request that StartliveActivity.createLive sends.
 * Neither the failure nor the success callback takes any action, so the reply has no effect on the
 * screen.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

final class LiveRequestCallback extends ApiCallback<BaseEntity> {

    public LiveRequestCallback(StartliveActivity activity) {
        this.activity = activity;
    }

    private final StartliveActivity activity;

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(BaseEntity result) {

    }

}
