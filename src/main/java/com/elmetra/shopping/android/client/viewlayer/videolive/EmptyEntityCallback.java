package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * Result of the share report (shareOk); the reply is ignored.
 */
final class EmptyEntityCallback extends ApiCallback {
    final LiveDetailActivity activity;

    EmptyEntityCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {

    }

    @Override
    public final void onSuccess(BaseEntity entity) {

    }
}
