/*
 * Runs when the user confirms receipt in the dialog opened by AfterDetailItemClickListener. It
 * shows the loading dialog on the activity, then sends the exchange request for the record at the
 * stored position, and ChangeGoodsCallback handles the result.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterSaleData;
import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class ReceiptConfirmListener
        implements ActionCallback
{

    final AfterDetailItemClickListener parent;
    final int position;

    ReceiptConfirmListener(AfterDetailItemClickListener afterdetailitemclicklistener, int i)
    {
        parent = afterdetailitemclicklistener;
        position = i;
    }

    @Override
    public final void onAction()
    {
        LoadingDialogUtils.showLoading(parent.activity);
        parent.activity.changeGoods(((AfterSaleData)parent.items.get(position)).getAfterSaleUuid());
    }
}
