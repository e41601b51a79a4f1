/*
 * Opens AfterLogActivity for the after-sale record in the clicked row. It passes the order id held
 * by AfterDetailActivity and that record's id, the two extras AfterLogActivity reads in onCreate.
 * The position indexes the list shared with the adapter.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.aftersale.OnRightButtonListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterSaleData;

import java.util.List;

final class AfterLogClickListener
        implements OnRightButtonListener
{

    final AfterDetailActivity activity;
    final List items;

    AfterLogClickListener(AfterDetailActivity afterdetailactivity, List list)
    {
        activity = afterdetailactivity;
        items = list;
    }

    @Override
    public final void onButtonClick(int position)
    {
        Intent intent = new Intent(activity, AfterLogActivity.class);
        intent.putExtra("orderUuid", activity.orderDetailUuid);
        intent.putExtra("afterSaleUuid", ((AfterSaleData)items.get(position)).getAfterSaleUuid());
        activity.startActivity(intent);
    }
}
