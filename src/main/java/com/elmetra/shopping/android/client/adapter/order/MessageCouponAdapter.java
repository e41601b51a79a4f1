/*
 * Shows coupon notification messages in a RecyclerView, one row per MessageCouponData. The
 * constructor measures the display width once, and MessageCouponViewHolder scales the row from it.
 * onBindViewHolder fills each row, adds a send-time line, and picks the button text and row
 * background from the message type. No click handling is attached to these rows.
 */
package com.elmetra.shopping.android.client.adapter.order;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageCouponData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class MessageCouponAdapter extends RecyclerView.Adapter {

    private List<MessageCouponData> messages;
    /**
     * Display width in pixels, read by MessageCouponViewHolder when it sizes rows.
     */
    int screenWidth;
    private Context context;

    public MessageCouponAdapter(List<MessageCouponData> paramList, Context paramContext) {
        this.messages = paramList;
        this.context = paramContext;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        MessageCouponViewHolder messageCouponViewHolder = (MessageCouponViewHolder) paramViewHolder;
        messageCouponViewHolder.position = paramInt;
        messageCouponViewHolder.numberText.setText(this.messages.get(paramInt).getDiscount() + "");
        messageCouponViewHolder.dateText.setText(PriceFormatter.formatDate(this.messages.get(paramInt).getStartTime()) + "至" + PriceFormatter.formatDate(this.messages.get(paramInt).getEndTime()));
        // The send time goes through formatRelativeTime, not formatDate like the validity range.
        messageCouponViewHolder.messageTimeText.setText(PriceFormatter.formatRelativeTime(this.messages.get(paramInt).getSendTime()) + "");
        messageCouponViewHolder.conditionText.setText(this.messages.get(paramInt).getLimitMoneyStr() + "");
        messageCouponViewHolder.contextText.setText(this.messages.get(paramInt).getContent() + "");
        messageCouponViewHolder.scopeText.setText(this.messages.get(paramInt).getName() + "");
        // Scope 1, 2 or 3 picks the mark background. Any other scope leaves the background a
        // recycled view already had.
        if (this.messages.get(paramInt).getScope() == 1) {
            messageCouponViewHolder.markText.setBackgroundResource(R.drawable.coupon_category);
        } else if (this.messages.get(paramInt).getScope() == 2) {
            messageCouponViewHolder.markText.setBackgroundResource(R.drawable.coupon_store);
        } else if (this.messages.get(paramInt).getScope() == 3) {
            messageCouponViewHolder.markText.setBackgroundResource(R.drawable.coupon_specified);
        }
        this.messages.get(paramInt).getContent();
        // Types 2001 and 2002 both show 请立即使用 ("use now"), each with a different background. Type
        // 2003 shows 已使用 ("used"). Any other type leaves the button text and background from the
        // layout or a previous binding.
        if (this.messages.get(paramInt).getType() == 2001) {
            messageCouponViewHolder.useButton.setText("请立即使用");
            messageCouponViewHolder.itemLayout.setBackgroundResource(R.drawable.coupon_get);
        } else if (this.messages.get(paramInt).getType() == 2002) {
            messageCouponViewHolder.useButton.setText("请立即使用");
            messageCouponViewHolder.itemLayout.setBackgroundResource(R.drawable.will_expired_coupon);
        } else if (this.messages.get(paramInt).getType() == 2003) {
            messageCouponViewHolder.useButton.setText("已使用");
            messageCouponViewHolder.itemLayout.setBackgroundResource(R.drawable.used_coupon);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // item_coupon_mes_layout must contain message_time_text in addition to the coupon view
        // ids.
        return new MessageCouponViewHolder(this, LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_coupon_mes_layout, paramViewGroup, false));
    }
}
