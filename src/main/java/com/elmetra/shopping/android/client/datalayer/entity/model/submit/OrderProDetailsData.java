/*
 * Serializable record for one tier of a promotion, listed under OrderPromotionData.details. It
 * mixes number types: start and end times are longs, three amounts are floats, and the free
 * counts, name and gifts are strings. Each field only goes through its own getter and setter,
 * nothing here relates the amounts to each other, and every field keeps its default until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import java.io.Serializable;

public class OrderProDetailsData implements Serializable {
    /**
     * A long here, whereas OrderCouponData keeps its times as strings; no unit conversion happens
     * in this class.
     */
    private long endTime;
    /**
     * freeDiscount, freeLimitMoney and freeMoney are floats and read 0.0 when never set, which
     * cannot be told apart from an explicit zero.
     */
    private float freeDiscount;
    private float freeLimitMoney;
    /**
     * freeLimitNum and freeNum are counts kept as strings and are not parsed here.
     */
    private String freeLimitNum;
    private float freeMoney;
    private String freeName;
    private String freeNum;
    private String gifts;
    /**
     * Accessed through isSelcted() and setSelcted(), spelled exactly as the field.
     */
    private boolean isSelcted;
    /**
     * An int code defaulting to 0; the class does not limit its range.
     */
    private int promotionType;
    private long startTime;
    private boolean use;

    public long getEndTime() {
        return endTime;
    }

    public float getFreeDiscount() {
        return freeDiscount;
    }

    public float getFreeLimitMoney() {
        return freeLimitMoney;
    }

    public String getFreeLimitNum() {
        return freeLimitNum;
    }

    public float getFreeMoney() {
        return freeMoney;
    }

    public String getFreeName() {
        return freeName;
    }

    public String getFreeNum() {
        return freeNum;
    }

    public String getGifts() {
        return gifts;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isSelcted() {
        return isSelcted;
    }

    public boolean isUse() {
        return use;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFreeDiscount(float freeDiscount) {
        this.freeDiscount = freeDiscount;
    }

    public void setFreeLimitMoney(float freeLimitMoney) {
        this.freeLimitMoney = freeLimitMoney;
    }

    public void setFreeLimitNum(String freeLimitNum) {
        this.freeLimitNum = freeLimitNum;
    }

    public void setFreeMoney(float freeMoney) {
        this.freeMoney = freeMoney;
    }

    public void setFreeName(String freeName) {
        this.freeName = freeName;
    }

    public void setFreeNum(String freeNum) {
        this.freeNum = freeNum;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setSelcted(boolean isSelcted) {
        this.isSelcted = isSelcted;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

}
