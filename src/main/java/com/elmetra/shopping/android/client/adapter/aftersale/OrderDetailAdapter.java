/*
 * Shows the line items of one OrderDetailModel, each with an image, a name, up to two spec pairs,
 * a price, a quantity and two optional action buttons. The item count and every bound row come
 * from orderDetail.getData().getDetailList(). The click listeners created by OrderDetailViewHolder
 * read that same list and the three callback fields here, so the model must hold data before the
 * list is shown. onBindViewHolder writes the row position into the holder, and the listeners pass
 * that position on to the callbacks.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailList;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailModel;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

public final class OrderDetailAdapter extends RecyclerView.Adapter {
    OnAfterSaleListener afterSaleListener;
    OnItemClickListener itemClickListener;
    OnUuidActionListener uuidActionListener;
    /**
     * Package-visible so the order click listeners can look up the clicked row's uuid and receive
     * value by position.
     */
    OrderDetailModel orderDetail;
    private Context context;
    private boolean isExpanded;

    public OrderDetailAdapter(OrderDetailModel orderDetail, Context context) {
        this.context = context;
        this.orderDetail = orderDetail;
        this.isExpanded = false;
    }

    public final void setUuidActionListener(OnUuidActionListener paramOnUuidActionListener) {
        uuidActionListener = paramOnUuidActionListener;
    }

    public final void setItemClickListener(OnItemClickListener paramOnItemClickListener) {
        itemClickListener = paramOnItemClickListener;
    }

    public final void setAfterSaleListener(OnAfterSaleListener paramOnAfterSaleListener) {
        afterSaleListener = paramOnAfterSaleListener;
    }

    @Override
    public final int getItemCount() {
        // The model, its data and its detail list must all be non-null here, since the size is
        // read without any guard.
        return orderDetail.getData().getDetailList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        OrderDetailViewHolder orderDetailItemViewHolder = (OrderDetailViewHolder) itemViewHolder;
        // Saved for the click listeners, which index the detail list with it.
        orderDetailItemViewHolder.position = position;

        OrderDetailList orderDetailList = orderDetail.getData().getDetailList().get(position);
        // Glide loads the image with full disk caching and shows good_small_nor both while loading
        // and when loading fails.
        Glide.with(orderDetailItemViewHolder.itemView.getContext())
                .load(orderDetailList.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.good_small_nor)
                .error(R.drawable.good_small_nor)
                .into(orderDetailItemViewHolder.image);
        orderDetailItemViewHolder.nameText.setText(orderDetailList.getProductName());
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the spec text from at most the first two specs; for example [Color=Red, Size=M,
        // Fit=Slim] gives "Color:Red  Size:M  ". With no specs the text is empty, which also
        // clears a recycled row.
        if (orderDetailList.getSpecList() != null && orderDetailList.getSpecList().size() > 0) {
            for (int i = 0; i < orderDetailList.getSpecList().size(); i++) {
                // Only the first two specs are shown
                if (i < 2) {
                    stringBuffer.append(orderDetailList.getSpecList().get(i).getName() + ":" + orderDetailList.getSpecList().get(i).getValue() + "  ");
                }
            }
        }
        orderDetailItemViewHolder.colorText.setText(String.valueOf(stringBuffer));
        // The price is formatted by PriceFormatter and prefixed with a ¥ sign and two spaces.
        orderDetailItemViewHolder.priceText.setText("¥  " + PriceFormatter.formatDouble(orderDetailList.getBasePrice()));
        orderDetailItemViewHolder.numberText.setText("X" + orderDetailList.getBuyNum());
        // A newState of 0 hides the left button and an afterSaleNum of 0 hides the right one; both
        // branches set visibility so that recycled rows are reset.
        if (orderDetailList.getNewState() == 0) {
            orderDetailItemViewHolder.leftButton.setVisibility(View.GONE);
        } else {
            orderDetailItemViewHolder.leftButton.setVisibility(View.VISIBLE);
        }
        if (orderDetailList.getAfterSaleNum() == 0) {
            orderDetailItemViewHolder.rightButton.setVisibility(View.GONE);
        } else {
            orderDetailItemViewHolder.rightButton.setVisibility(View.VISIBLE);
        }
        // The button bar is hidden only when both buttons are hidden. This check must run after
        // both visibilities are set, because it reads them back from the views.
        if (orderDetailItemViewHolder.rightButton.getVisibility() == View.GONE && orderDetailItemViewHolder.leftButton.getVisibility() == View.GONE) {
            orderDetailItemViewHolder.relaLayout.setVisibility(View.GONE);
        } else {
            orderDetailItemViewHolder.relaLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_item, viewGroup, false);
        OrderDetailViewHolder orderDetailItemViewHolder = new OrderDetailViewHolder(this, view);
        return orderDetailItemViewHolder;
    }

}
