/*
 * Holds the views of one favorite grid cell and forwards a tap on the whole cell to the adapter's
 * item listener, passing the position stored in the holder.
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

/**
 * 收藏列表条目
 */
final class CollectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView imageView;
    public FrameLayout deleteCheckLayout;
    // 名字
    public TextView nameText;
    // 金额
    public TextView amountText;
    // 销量
    public TextView salesText;
    public CheckBox deleteCheck;

    /**
     * Assigned from outside this class; a tap reports whatever value was last stored here.
     */
    public int position;
    final CollectAdapter adapter;

    public CollectHolder(final CollectAdapter adapter, final View itemView) {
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
        // The listener is read at tap time, so one set on the adapter after the holder exists
        // still applies; with none set, taps do nothing.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(position);
        }
    }
}
