/*
 * Serializable root of an order summary: the delivery address, the available coupons, a list of
 * per-store OrderStoreData slices, and order-wide totals, balance and integral. Top-level totals
 * sit beside the per-store totals and are never summed from them here. All values change only
 * through their setters; object fields read null and ints read 0 until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import java.io.Serializable;
import java.util.List;

public class SumOrderData implements Serializable{
    private OrderAddressData address;

    /**
     * A string amount, kept as given and not parsed.
     */
    private String balance;

    private List<OrderCouponData> coupons;

    /**
     * An int defaulting to 0; no range is enforced.
     */
    private int integral;

    private String orderMoney;

    /**
     * Each entry carries its own products, promotions and totals; the list is kept by reference
     * and null until set.
     */
    private List<OrderStoreData> stores;

    /**
     * totalFare, totalMoney, orderMoney and totalNum are stored apart from the matching values on
     * each OrderStoreData, so changing a store's totals does not update these.
     */
    private String totalFare;

    private String totalMoney;

    private int totalNum;

    public OrderAddressData getAddress() {
        return address;
    }

    public String getBalance() {
        return balance;
    }

    public List<OrderCouponData> getCoupons() {
        return coupons;
    }

    public int getIntegral() {
        return integral;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public List<OrderStoreData> getStores() {
        return stores;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setAddress(OrderAddressData address) {
        this.address = address;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCoupons(List<OrderCouponData> coupons) {
        this.coupons = coupons;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setStores(List<OrderStoreData> stores) {
        this.stores = stores;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

}
