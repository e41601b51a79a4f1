package com.elmetra.shopping.android.client.viewlayer.videolive;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;

/**
 * Result of the like request (addLiveLike) and of the share report (shareOk); the reply is ignored.
 */
final class EmptyResultCallback extends ApiCallback {

    EmptyResultCallback(LiveDetailActivity activity) {
    }
}
