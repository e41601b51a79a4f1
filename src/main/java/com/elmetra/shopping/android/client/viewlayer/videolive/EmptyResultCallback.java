package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * Result of the like request (addLiveLike) and of the share report (shareOk); the reply is ignored.
 */
final class EmptyResultCallback extends ApiCallback {

    EmptyResultCallback(LiveDetailActivity activity) {
    }

    @Override
    public final void onFailure() {

    }

    @Override
    public final void onSuccess(BaseEntity entity) {

    }
}
