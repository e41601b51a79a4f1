/*
 * Serializable description of one coupon offered on an order, with its scope (store uuid, category
 * names), its amount rules (type, discount, spending limit), its validity window, and three flags.
 * Times and the limit are plain strings and the discount and type are ints, all taken as given
 * with no parsing or range checks. Numeric fields read 0 and boolean flags read false until their
 * setters are called, and object fields read null.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import java.io.Serializable;
import java.util.List;

public class  OrderCouponData implements Serializable{
    /**
     * Stays null until set; a null list and an empty list are both possible, and callers must tell
     * them apart themselves.
     */
    private List<String> categoryNames;

    private boolean collect;

    private String content;

    /**
     * An int code that defaults to 0; nothing here restricts which values are allowed.
     */
    private int couponType;

    private String couponUuid;

    private int discount;

    /**
     * Start and end are stored as independent strings, so no check makes the start come before the
     * end.
     */
    private String endTime;

    /**
     * limitMoney and limitMoneyStr are separate fields; setting one leaves the other unchanged, so
     * the caller keeps them in step.
     */
    private String limitMoney;

    private String limitMoneyStr;

    private String name;

    private String startTime;

    private String storeUuid;

    private boolean use;
    /**
     * Accessed through isSelected() and setSelected(), unlike use and collect whose accessors
     * match their field names.
     */
    private boolean isSelected;

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public String getContent() {
        return content;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public int getDiscount() {
        return discount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public String getLimitMoneyStr() {
        return limitMoneyStr;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUse() {
        return use;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getCategoryNames.
     */
    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public void setLimitMoneyStr(String limitMoneyStr) {
        this.limitMoneyStr = limitMoneyStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

}
