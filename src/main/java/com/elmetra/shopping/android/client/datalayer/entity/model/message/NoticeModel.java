/*
 * Groups one entry for each message category in a single object: active, after-sale, coupon,
 * notice, order and chat service, each in its own field. Any slot may be null, because nothing
 * here requires a value, so callers must check each before use. Order entries use the inner
 * OrderData class, while the other slots reuse the data classes also carried in the list models.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class NoticeModel extends BaseEntity {
    /**
     * Fixed version id used by Java serialization to match stored forms of this class.
     */
    private static final long serialVersionUID = 1;
    private ActiveData active;
    private AftersaleData aftersale;
    private MessageCouponData coupon;
    private MessageNoticeData notice;
    private OrderData order;
    private ChatMessage service;

    public ActiveData getActive() {
        return this.active;
    }

    public AftersaleData getAftersale() {
        return this.aftersale;
    }

    public MessageCouponData getCoupon() {
        return this.coupon;
    }

    public MessageNoticeData getNotice() {
        return this.notice;
    }

    public OrderData getOrder() {
        return this.order;
    }

    public ChatMessage getService() {
        return this.service;
    }

    public void setActive(ActiveData active) {
        this.active = active;
    }

    public void setAftersale(AftersaleData aftersale) {
        this.aftersale = aftersale;
    }

    public void setCoupon(MessageCouponData coupon) {
        this.coupon = coupon;
    }

    public void setNotice(MessageNoticeData notice) {
        this.notice = notice;
    }

    public void setOrder(OrderData order) {
        this.order = order;
    }

    public void setService(ChatMessage service) {
        this.service = service;
    }

    /**
     * Non-static inner class: creating one needs an enclosing NoticeModel, as in model.new
     * OrderData(), and every instance keeps a hidden reference to that outer object.
     */
    public class OrderData {
        private String messageId;
        private String orderId;
        /**
         * The product names list is held by reference, so edits made through getProductNames
         * change this object's state.
         */
        private List<String> productNames;
        private long sendTime;
        private int type;
        private boolean unread;

        public String getMessageId() {
            return this.messageId;
        }

        public String getOrderId() {
            return this.orderId;
        }

        public List<String> getProductNames() {
            return this.productNames;
        }

        public long getSendTime() {
            return this.sendTime;
        }

        public int getType() {
            return this.type;
        }

        public boolean isUnread() {
            return this.unread;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProductNames(List<String> productNames) {
            this.productNames = productNames;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnread(boolean unread) {
            this.unread = unread;
        }
    }
}
