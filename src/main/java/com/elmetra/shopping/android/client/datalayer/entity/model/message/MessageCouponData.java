/*
 * Holds one coupon message: coupon id, name, category names, discount, spending threshold as both
 * int and text, a validity window as start and end times, scope and type codes, send time and read
 * flag. It fills CouponMessageModel lists and NoticeModel's coupon slot, and every accessor stores
 * or returns a field unchanged.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import java.util.List;

public class MessageCouponData {
    private List<String> categoryNames;
    private String content;
    private String couponUuid;
    private int discount;
    /**
     * startTime and endTime are never checked against each other, so an end earlier than the start
     * is stored as given; both read 0 until set.
     */
    private long endTime;
    /**
     * limitMoney and limitMoneyStr are independent fields: setting one never updates the other, so
     * a caller writing both must keep them in agreement itself.
     */
    private int limitMoney;
    private String limitMoneyStr;
    private String messageId;
    private String name;
    /**
     * scope and type are raw int codes with no meaning assigned in this class; unset values read
     * 0.
     */
    private int scope;
    private long sendTime;
    private long startTime;
    private int type;
    private boolean unread;

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public String getContent() {
        return content;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public int getDiscount() {
        return discount;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLimitMoney() {
        return limitMoney;
    }

    public String getLimitMoneyStr() {
        return limitMoneyStr;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public int getScope() {
        return scope;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLimitMoney(int limitMoney) {
        this.limitMoney = limitMoney;
    }

    public void setLimitMoneyStr(String limitMoneyStr) {
        this.limitMoneyStr = limitMoneyStr;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
