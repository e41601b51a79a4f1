/*
 * Holds one after-sale message: its own message id, the after-sale and order identifiers it refers
 * to, product names, title, content, send time, type code and read flag. Instances appear in
 * AfterMessageModel lists and in NoticeModel's aftersale slot, and nothing is validated or
 * derived.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import java.util.List;

public class AftersaleData {
    private String afterSaleUuid;
    private String content;
    private String messageId;
    private String orderUuid;
    /**
     * The list is kept by reference, so changes a caller makes to the list passed in or returned
     * show up in this object; it is null until set.
     */
    private List<String> productNames;
    /**
     * A plain long with no unit conversion here; it reads 0 when unset.
     */
    private long sendTime;
    private String title;
    private int type;
    private boolean unread;

    public String getAfterSaleUuid() {
        return afterSaleUuid;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public List<String> getProductNames() {
        return productNames;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAfterSaleUuid(String afterSaleUuid) {
        this.afterSaleUuid = afterSaleUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setProductNames(List<String> productNames) {
        this.productNames = productNames;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
