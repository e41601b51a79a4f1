package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * Result of the like request (addLiveLike); the reply is ignored, the like is sent only once.
 */
final class EmptyResultCallback extends ApiCallback {
    final LiveDetailActivity activity;

    EmptyResultCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {

    }

    @Override
    public final void onSuccess(BaseEntity entity) {

    }
}
