/*
 * Handles the left button of an after-sale row by starting ApplyArbitrationActivity with the order
 * id held by AfterDetailActivity and the id of the record at the clicked position. Unlike the
 * centre button, it ignores the record's state and opens the screen for every row it is attached
 * to.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.aftersale.OnLeftButtonListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterSaleData;
import com.elmetra.shopping.android.client.viewlayer.aftermark.ApplyArbitrationActivity;

import java.util.List;

final class ApplyArbitrationClickListener
        implements OnLeftButtonListener
{

    final AfterDetailActivity activity;
    final List items;

    ApplyArbitrationClickListener(AfterDetailActivity afterdetailactivity, List list)
    {
        activity = afterdetailactivity;
        items = list;
    }

    @Override
    public final void onButtonClick(int position)
    {
        Intent intent = new Intent(activity, ApplyArbitrationActivity.class);
        intent.putExtra("orderUuid", activity.orderDetailUuid);
        intent.putExtra("afterSaleUuid", ((AfterSaleData)items.get(position)).getAfterSaleUuid());
        activity.startActivity(intent);
    }
}
