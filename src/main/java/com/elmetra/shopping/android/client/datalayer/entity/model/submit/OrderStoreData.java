/*
 * Serializable slice of an order for one store: its products, the promotions that apply to them,
 * and the store's money totals and item count. SumOrderData holds a list of these. The totals are
 * stored as given and are not computed from the product or promotion lists, so a caller that edits
 * the lists must update the totals too.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import java.io.Serializable;
import java.util.List;

public class OrderStoreData implements Serializable{
    /**
     * orderMoney, totalFare and totalMoney are strings and are never parsed here; each changes
     * only through its own setter.
     */
    private String orderMoney;

    /**
     * Both lists are kept by reference and read null until set.
     */
    private List<ProductData> products;

    private List<OrderPromotionData> promotions;

    private String storeName;

    private String storeUuid;

    private String totalFare;

    private String totalMoney;

    /**
     * An int that defaults to 0 and is not recomputed from the num of each product in the products
     * list.
     */
    private int totalNum;

    public String getOrderMoney() {
        return orderMoney;
    }

    public List<ProductData> getProducts() {
        return products;
    }

    public List<OrderPromotionData> getPromotions() {
        return promotions;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreUuid() {
        return storeUuid;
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

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setProducts(List<ProductData> products) {
        this.products = products;
    }

    public void setPromotions(List<OrderPromotionData> promotions) {
        this.promotions = promotions;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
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
