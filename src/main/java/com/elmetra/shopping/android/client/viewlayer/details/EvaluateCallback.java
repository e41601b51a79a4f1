/*
 * Applies one page of product reviews to an EvaluateFragment. Page 1 replaces the list and any
 * other page appends to it. It then copies the paging counters that EvaluateScrollListener
 * compares to decide whether to ask for currentPage + 1.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.evlute.EvaluateModel;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class EvaluateCallback extends ApiCallback {

    final EvaluateFragment fragment;
    /**
     * The page that was requested; 1 marks a refresh that starts the list over.
     */
    final int page;

    EvaluateCallback(EvaluateFragment evaluateFragment, int i) {
        super();
        fragment = evaluateFragment;
        page = i;
    }

    @Override
    public final void onFailure() {
        // A failure leaves the list and the counters untouched, so the next scroll asks for the
        // same page again.
        fragment.swipeLayout.setRefreshing(false);
        RecyclerViewHelper.setFooterViewState(fragment.recyclerView, LoadState.NORMAL);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        final EvaluateModel model = (EvaluateModel) entity;
        fragment.swipeLayout.setRefreshing(false);

        // With a null model, only the spinner stops; the footer keeps whatever state it had.
        if (model != null) {
            final EvaluateFragment evaFragment = EvaluateCallback.this.fragment;
            if (page == 1) {
                evaFragment.evaluates.clear();
            }

            evaFragment.evaNumber.setText("商品评价(" + model.getWm().getTotalNum() + ")");

            evaFragment.evaluates.addAll(model.getList());
            evaFragment.wrapperAdapter.notifyDataSetChanged();
            // loadedCount is the merged list size, so two pages of 10 give 20, which is then
            // checked against totalCount.
            evaFragment.loadedCount = evaFragment.evaluates.size();
            evaFragment.totalCount = model.getWm().getTotalNum();
            evaFragment.currentPage = model.getWm().getNowPage();
            RecyclerViewHelper.setFooterViewState(fragment.recyclerView, LoadState.NORMAL);
        }
    }
}
