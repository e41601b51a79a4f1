/*
 * Shows a message center with order, coupon, after, platform, active, publish and chat rows.
 * onCreate binds every row's views, gives each row a click handler, schedules the guide popup and
 * requests the message index from ShoppingApi, whose result goes to OrderNoticeDataCallback. Six
 * bind methods each fill one row from its latest message. Each sets the text, the relative send
 * time and the unread tag, and shows the row; when there is no data it hides the row instead. Each
 * returns true exactly when it hid the row.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.ActiveData;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.AftersaleData;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.ChatMessage;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageCouponData;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageNoticeData;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.NoticeModel;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.NewbeeGuideType;
import com.elmetra.shopping.android.client.widget.NewbeeGuidePopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderNoticeActivity extends BaseActivity{
    private TextView messageTime;
     private TextView orderStatusText;
    RelativeLayout orderLayout;
    RelativeLayout nullLayout;
    ImageView orderTag;
    private String messageId;
    private TextView couponMessageTime;
    ImageView couponTag;
    private TextView couponStatusText;
    RelativeLayout couponLayout;
    private TextView afterMessageTime;
    ImageView afterTag;
    private TextView afterStatusText;
    RelativeLayout afterLayout;
    private TextView platformMessageTime;
    private ImageView platformTag;
    private TextView platformStatusText;
    RelativeLayout platformLayout;
    private TextView activeMessageTime;
    ImageView activeTag;
    private TextView activeStatusText;
    RelativeLayout activeLayout;
    private TextView publishMessageTime;
    ImageView publishTag;
    ImageView chatTag;
    private TextView publishStatusText;
    private TextView chatMessageTime;
    private TextView chatStatusText;
    RelativeLayout publishLayout;
    RelativeLayout chatLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ActivityHelper.prepare();
        messageTime = (TextView) findViewById(R.id.message_time);
        orderStatusText = (TextView) findViewById(R.id.order_status_text);
        orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
        nullLayout = (RelativeLayout) findViewById(R.id.null_layout);
        orderTag = (ImageView) findViewById(R.id.order_tag);
        // guidePopup is assigned before the runnable is posted; post queues that runnable on the
        // UI thread, so it runs only after onCreate has returned.
        guidePopup = new NewbeeGuidePopup(this, NewbeeGuideType.MESSAGE, R.drawable.cover_message_bg, true);
        orderLayout.post(new OrderNoticeGuideRunnable(this));
        couponMessageTime = (TextView) findViewById(R.id.coupon_message_time);
        couponTag = (ImageView) findViewById(R.id.coupon_tag);
        couponStatusText = (TextView) findViewById(R.id.coupon_status_text);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        afterMessageTime = (TextView) findViewById(R.id.after_message_time);
        afterTag = (ImageView) findViewById(R.id.after_tag);
        afterStatusText = (TextView) findViewById(R.id.after_status_text);
        afterLayout = (RelativeLayout) findViewById(R.id.after_layout);
        platformMessageTime = (TextView) findViewById(R.id.platform_message_time);
        platformTag = (ImageView) findViewById(R.id.platform_tag);
        platformStatusText = (TextView) findViewById(R.id.platform_status_text);
        platformLayout = (RelativeLayout) findViewById(R.id.platform_layout);
        activeMessageTime = (TextView) findViewById(R.id.active_message_time);
        activeTag = (ImageView) findViewById(R.id.active_tag);
        activeStatusText = (TextView) findViewById(R.id.active_status_text);
        activeLayout = (RelativeLayout) findViewById(R.id.active_layout);
        publishMessageTime = (TextView) findViewById(R.id.publish_message_time);
        publishTag = (ImageView) findViewById(R.id.publish_tag);
        chatTag = (ImageView) findViewById(R.id.chat_tag);
        publishStatusText = (TextView) findViewById(R.id.publish_status_text);
        chatMessageTime = (TextView) findViewById(R.id.chat_message_time);
        chatStatusText = (TextView) findViewById(R.id.chat_status_text);
        publishLayout = (RelativeLayout) findViewById(R.id.publish_layout);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        // Each row gets its own listener object holding this activity; the platform row uses
        // OrderNoticeEmptyClickListener.
        orderLayout.setOnClickListener(new OrderNoticeOrderMessageClickListener(this));
        couponLayout.setOnClickListener(new OrderNoticeCouponClickListener(this));
        afterLayout.setOnClickListener(new OrderNoticeAfterSaleClickListener(this));
        platformLayout.setOnClickListener(new OrderNoticeEmptyClickListener(this));
        activeLayout.setOnClickListener(new OrderNoticeActiveClickListener(this));
        publishLayout.setOnClickListener(new OrderNoticePublishClickListener(this));
        chatLayout.setOnClickListener(new OrderNoticeChatClickListener(this));
        // The loading dialog is shown before the index request so it covers the wait for
        // OrderNoticeDataCallback.
        LoadingDialogUtils.showLoading(this);
        ShoppingApi.getMessageIndex(new OrderNoticeDataCallback(this));
    }
    /**
     * Created in onCreate before the guide runnable is posted.
     */
    NewbeeGuidePopup guidePopup;
    /**
     * Fills the active row. Unlike bindAfter, a message whose content is null counts as no data,
     * so the row is hidden and true is returned. Otherwise the row is shown, the unread tag
     * follows isUnread and false is returned.
     */
    public final boolean bindActive(ActiveData activeData) {
        boolean isNull;
        if(activeData != null && activeData.getContent() != null) {
            isNull = false;
            String content = activeData.getContent();
            activeStatusText.setText(content);
            String time = PriceFormatter.formatRelativeTime(activeData.getSendTime());
            // The empty-string prefix shows a null formatted time as the text null.
            activeMessageTime.setText(""+time);
            if(activeData.isUnread()) {
                activeTag.setVisibility(View.VISIBLE);
            }else {
                activeTag.setVisibility(View.GONE);
            }
            activeLayout.setVisibility(View.VISIBLE);
        }else {
            isNull = true;
            activeLayout.setVisibility(View.GONE);
        }
        return isNull;
    }
    /**
     * Fills the after row. Only a null message hides it, so a message with null content still
     * shows the row with that content passed to setText.
     */
    public final boolean bindAfter(AftersaleData afterData) {
        boolean isNull;
        if(afterData != null) {
            isNull = false;
            String content = afterData.getContent();
            afterStatusText.setText(content);
            String time = PriceFormatter.formatRelativeTime(afterData.getSendTime());
            afterMessageTime.setText(""+time);
            if(afterData.isUnread()) {
                afterTag.setVisibility(View.VISIBLE);
            }else {
                afterTag.setVisibility(View.GONE);
            }
            afterLayout.setVisibility(View.VISIBLE);
        }else {
            isNull = true;
            afterLayout.setVisibility(View.GONE);
        }
        return isNull;
    }
    /**
     * Same rule as bindActive: a null message or null content hides the chat row and returns true.
     */
    public final boolean bindChat(ChatMessage chatData) {
        boolean isNull;
        if(chatData != null && chatData.getContent() != null) {
            isNull = false;
            String content = chatData.getContent();
            chatStatusText.setText(content);
            String time = PriceFormatter.formatRelativeTime(chatData.getSendTime());
            chatMessageTime.setText(""+time);
            if(chatData.isUnread()) {
                chatTag.setVisibility(View.VISIBLE);
            }else {
                chatTag.setVisibility(View.GONE);
            }
            chatLayout.setVisibility(View.VISIBLE);
        }else {
            isNull = true;
            chatLayout.setVisibility(View.GONE);
        }
        return isNull;
    }
    /**
     * Fills the coupon row, building the status text from string resources around the content
     * according to the type code. Types 2001, 2002 and 2003 each use their own template. Any other
     * type leaves the status text as it was, while the time, tag and visibility are still updated.
     */
    public final boolean bindCoupon(MessageCouponData couponData) {
        boolean isNull;
        if(couponData != null) {
            isNull = false;
            String content = couponData.getContent();
            if(couponData.getType() == 2001) {
                couponStatusText.setText(getResources().getString(R.string.text_2001)
                        +content+getResources().getString(R.string.coupon));
            }else if(couponData.getType() == 2002) {
                couponStatusText.setText(getResources()
                        .getString(R.string.text_2002) +content + getResources()
                        .getString(R.string.text_2002_time)+new SimpleDateFormat("MM月dd日").format(new Date(couponData.getEndTime())
                        )+getResources().getString(R.string.text_2002_end));
            }else if(couponData.getType() == 2003){
                couponStatusText.setText(getResources()
                        .getString(R.string.text_2003)+content+getResources()
                        .getString(R.string.text_2003_end));
            }
            String time = PriceFormatter.formatRelativeTime(couponData.getSendTime());
            couponMessageTime.setText(""+time);
            if(couponData.isUnread()) {
                couponTag.setVisibility(View.VISIBLE);
            }else {
                couponTag.setVisibility(View.GONE);
            }
            couponLayout.setVisibility(View.VISIBLE);
        }else {
            isNull = true;
            couponLayout.setVisibility(View.GONE);
        }
        return isNull;
    }
    /**
     * Fills the publish row from the notice's text; only a null notice hides it.
     */
    public final boolean bindNotice(MessageNoticeData noticeInfo) {
        boolean isNull;
        if(noticeInfo != null) {
            isNull = false;
            String content = noticeInfo.getText();
            publishStatusText.setText(content);
            String time = PriceFormatter.formatRelativeTime(noticeInfo.getSendTime());
            publishMessageTime.setText(""+time);
            if(noticeInfo.isUnread()) {
                publishTag.setVisibility(View.VISIBLE);
            }else {
                publishTag.setVisibility(View.GONE);
            }
            publishLayout.setVisibility(View.VISIBLE);
        }else {
            isNull = true;
            publishLayout.setVisibility(View.GONE);
        }
        return isNull;
    }
    /**
     * Fills the order row. Types 1001 and 1002 share the same opening resource and the product
     * names joined by joinNames, and differ only in the ending resource. Other types leave the
     * status text unchanged. Whenever data is present, its message id is kept in messageId.
     */
    public final boolean bindOrder(NoticeModel.OrderData orderData) {
        boolean isNull;
        // Only null hides the row; an empty product list still shows it, with nothing between the
        // two resources.
        if(orderData != null) {
            isNull = false;
            if(orderData.getType() == 1001) {
                orderStatusText.setText(getResources().getString(R.string.order_1001)
                        +joinNames(orderData.getProductNames())+
                        getResources().getString(R.string.text_1001));
            }else if(orderData.getType() == 1002) {
                orderStatusText.setText(getResources().getString(R.string.order_1001)
                        +joinNames(orderData.getProductNames())+
                        getResources().getString(R.string.text_1002));
            }
            String time = PriceFormatter.formatRelativeTime(orderData.getSendTime());
            messageTime.setText(""+time);
            messageId = orderData.getMessageId();
            if(orderData.isUnread()) {
                orderTag.setVisibility(View.VISIBLE);
            }else {
                orderTag.setVisibility(View.GONE);
            }
            orderLayout.setVisibility(View.VISIBLE);
        }else {
            isNull = true;
            orderLayout.setVisibility(View.GONE);
        }
        return isNull;
    }
    /**
     * Joins names with the separator 、 and puts none after the last, e.g. [A, B, C] gives A、B、C
     * and [A] gives A. An empty list gives an empty string.
     */
    private static String joinNames(List<String> names) {
        StringBuffer nameBuffer = new StringBuffer();
        for(int i = 0; i < names.size(); i++) {
            if(i < names.size() - 1) {
                nameBuffer.append(names.get(i)+"、");
            }else if(i == names.size() - 1){
                nameBuffer.append(names.get(i));
            }
        }
        return nameBuffer.toString();
    }
}
