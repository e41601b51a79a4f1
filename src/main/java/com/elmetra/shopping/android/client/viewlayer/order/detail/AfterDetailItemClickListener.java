/*
 * Handles the centre button of an after-sale row by branching on that record's state. State 1
 * opens AfterMarkActivity in edit mode with the order, state and receive values taken from the
 * activity. State 2 opens EditLogisticsActivity. State 3 shows a confirm dialog whose callback
 * sends the exchange request, and any other state does nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.aftersale.OnCenterButtonListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterSaleData;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.viewlayer.aftermark.AfterMarkActivity;

import java.util.List;

final class AfterDetailItemClickListener
        implements OnCenterButtonListener
{

    final AfterDetailActivity activity;
    /**
     * The same list given to the adapter; ReceiptConfirmListener reads it through this field to
     * find the record at the clicked position.
     */
    final List items;

    AfterDetailItemClickListener(AfterDetailActivity afterdetailactivity, List list)
    {
        activity = afterdetailactivity;
        items = list;
    }

    @Override
    public final void onButtonClick(int position)
    {
        int state = ((AfterSaleData)items.get(position)).getState();
        if (state == 1)
        {
            Intent intent = new Intent(activity, AfterMarkActivity.class);
            intent.putExtra("orderUuid", activity.orderDetailUuid);
            intent.putExtra("state", activity.state);
            intent.putExtra("isReceive", activity.isReceive);
            intent.putExtra("isEdit", true);
            intent.putExtra("afterSaleUuid", ((AfterSaleData)items.get(position)).getAfterSaleUuid());
            activity.startActivity(intent);
        } else
        if (state == 2)
        {
            Intent intent1 = new Intent(activity, EditLogisticsActivity.class);
            intent1.putExtra("orderUuid", activity.orderDetailUuid);
            intent1.putExtra("afterSaleUuid", ((AfterSaleData)items.get(position)).getAfterSaleUuid());
            activity.startActivity(intent1);
        } else
        if (state == 3)
        {
            // The view is inflated with no parent, and its dialog_content text is replaced before
            // ConfirmDialog wraps it.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_detele_order, null);
            ((TextView)view.findViewById(R.id.dialog_content)).setText("\u60A8\u662F\u5426\u786E\u8BA4\u5DF2\u6536\u5230\u5356\u5BB6\u66F4\u6362\u7684\u5546\u54C1\uFF1F");
            ConfirmDialog confirmdialog = new ConfirmDialog(activity, view);
            confirmdialog.show();
            // The callback is set after show(). It captures this listener and the position, so the
            // record is looked up again only when the user confirms.
            confirmdialog.setConfirmCallback(new ReceiptConfirmListener(this, position));
            return;
        }
    }
}
