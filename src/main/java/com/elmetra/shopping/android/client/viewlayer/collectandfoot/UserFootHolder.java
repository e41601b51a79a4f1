/*
 * Holds the views of one history grid cell and passes a tap on the cell to the adapter's listener,
 * using the position UserFootAdapter stored during binding.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

final class UserFootHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imageView;
    public FrameLayout deleteCheckLayout;
    // 名字
    public TextView nameText;
    // 金额
    public TextView amountText;
    // 日期
    public TextView salesText;
    public CheckBox deleteCheck;

    /**
     * Rewritten on every bind, so a recycled holder reports the index of the item it currently
     * shows.
     */
    public int position;
    final UserFootAdapter adapter;

    public UserFootHolder(final UserFootAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        ActivityHelper.init();
        imageView = (ImageView) itemView.findViewById(R.id.goods_img);
        nameText = (TextView) itemView.findViewById(R.id.goods_name_text);
        amountText = (TextView) itemView.findViewById(R.id.goods_amount_text);
        salesText = (TextView) itemView.findViewById(R.id.goods_sales_text);
        deleteCheck = (CheckBox) itemView.findViewById(R.id.goods_delete_check);
        deleteCheckLayout = (FrameLayout) itemView.findViewById(R.id.delete_check_layout);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View v) {
        // The listener is looked up on each tap, so a null listener makes the tap do nothing.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(position);
        }
    }
}
