/*
 * Pull-to-refresh on the review list asks for page 1, which EvaluateCallback treats as a reset
 * that clears earlier reviews.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class EvaluateRefreshListener implements OnRefreshListener {

    final EvaluateFragment fragment;

    EvaluateRefreshListener(EvaluateFragment evaluateFragment) {
        fragment = evaluateFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadEvaluates(1);
    }
}
