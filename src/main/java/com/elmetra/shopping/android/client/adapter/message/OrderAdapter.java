/*
 * Shows order messages (OrderMessageModel.MessageData) in item_order_message rows. Each bind
 * writes the logistics company and number, the formatted send time, and a status and content text
 * chosen by the message type. It also loads the first product picture with Glide. setListener
 * stores an OrderItemListener. OrderViewHolder implements the click handling itself and calls that
 * listener with the position stored during bind.
 */
package com.elmetra.shopping.android.client.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.OrderMessageModel.MessageData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter {
    /**
     * This field is package-private and set through setListener. OrderViewHolder reads it at click
     * time, and while it is null taps are ignored.
     */
    OrderItemListener listener;
    private Context context;
    private List<MessageData> orders;

    public OrderAdapter(Context context, List<MessageData> orders) {
        this.context = context;
        this.orders = orders;
    }

    // Joins the product names with the ideographic comma; null yields an empty string
    private static String joinNames(List<String> productNames) {
        StringBuffer stringBuffer = new StringBuffer();
        String names = "";
        if (productNames == null) {
            names = "";
        } else {
            // Every name except the last gets the separator after it. For ["A","B","C"] the result
            // is "A、B、C", for ["A"] it is "A", and an empty list skips the loop and returns "".
            for (int i = 0; i < productNames.size(); i++) {
                if (i < productNames.size() - 1) {
                    stringBuffer.append(productNames.get(i) + "、");
                } else if (i == productNames.size() - 1) {
                    stringBuffer.append(productNames.get(i));
                }
            }
            names = stringBuffer.toString();
        }
        return names;
    }

    public final void setListener(OrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_message, parent, false);
        return new OrderViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder messageHolder = (OrderViewHolder) holder;
        messageHolder.position = position;

        // The rest of the code assumes the orders list is non-null whenever rows are bound, since
        // the entry is fetched with orders.get on each use.
        messageHolder.nameView.setText(orders.get(position).getLogisCompany() + ": ");
        messageHolder.numberView.setText(orders.get(position).getLogisNo());
        messageHolder.timeView.setText(PriceFormatter.formatRelativeTime(orders.get(position).getSendTime()));
        // Type 1001 and type 1002 each set their own fixed status text and a content suffix
        // resource. Both use order_1001 as the prefix and the joined product names in the middle.
        // A message of any other type sets neither the status view nor the content view during
        // this bind.
        if (orders.get(position).getType() == 1001) {
            messageHolder.statusView.setText("卖家已发货");
            messageHolder.contentView.setText(context.getResources().getString(R.string.order_1001) + joinNames(orders.get(position).getProductNames()) + context.getResources().getString(R.string.text_1001));
        } else if (orders.get(position).getType() == 1002) {
            messageHolder.statusView.setText("交易成功");
            messageHolder.contentView.setText(context.getResources().getString(R.string.order_1001) + joinNames(orders.get(position).getProductNames()) + context.getResources().getString(R.string.text_1002));
        }

        // Only the first picture path is used. With a null or empty path list, Glide is given an
        // empty path instead, and both branches use img_no as the error drawable.
        if (orders.get(position).getProductPicPaths() != null && orders.get(position).getProductPicPaths().size() > 0) {
            Glide.with(context)
                    .load(orders.get(position).getProductPicPaths().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_no)
                    .into(messageHolder.imageView);
        } else
            Glide.with(context)
                    .load("")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_no)
                    .into(messageHolder.imageView);
    }

    @Override
    public final int getItemCount() {
        // A null order list is reported as zero rows.
        return orders == null ? 0 : orders.size();
    }

}
