package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterDetailModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * The loading dialog and the refresh spinner are dismissed in onFailure as well as in onSuccess.
 */
final class AfterDetailCallback extends ApiCallback
{

    final AfterDetailActivity activity;

    AfterDetailCallback(AfterDetailActivity afterdetailactivity)
    {
        activity = afterdetailactivity;
    }

    @Override
    public final void onFailure()
    {
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
    }

    @Override
    public final void onSuccess(BaseEntity baseentity)
    {
        AfterDetailModel model = (AfterDetailModel)baseentity;
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        // Only error 0 updates the list. Otherwise the old list stays as it is.
        if (model.getError() == 0)
        {
            activity.showAfterSales(model.getDatas());
        }
    }
}
