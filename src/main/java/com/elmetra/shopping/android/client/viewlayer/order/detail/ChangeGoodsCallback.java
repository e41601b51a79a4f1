/*
 * Receives the result of the exchange request that AfterDetailActivity.changeGoods sends after the
 * user confirms receipt. Both outcomes first dismiss the loading dialog that
 * ReceiptConfirmListener showed.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.changegoods.ChangeGoodsModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * On error 0 the screen shows a toast and closes. Any other error shows a toast and stays open.
 */
final class ChangeGoodsCallback extends ApiCallback
{

    final AfterDetailActivity activity;

    ChangeGoodsCallback(AfterDetailActivity afterdetailactivity)
    {
        activity = afterdetailactivity;
    }

    @Override
    public final void onFailure()
    {
        LoadingDialogUtils.dismissLoading();
        // A request failure shows the same long toast text as a non-zero error, and the screen
        // stays open.
        Toast.makeText(activity, "\u6362\u8D27\u5931\u8D25", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(BaseEntity baseentity)
    {
        // The cast assumes the API layer delivers a ChangeGoodsModel for this request.
        ChangeGoodsModel model = (ChangeGoodsModel)baseentity;
        LoadingDialogUtils.dismissLoading();
        if (model.getError() == 0)
        {
            Toast.makeText(activity, "\u6362\u8D27\u6210\u529F", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        } else
        {
            Toast.makeText(activity, "\u6362\u8D27\u5931\u8D25", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
