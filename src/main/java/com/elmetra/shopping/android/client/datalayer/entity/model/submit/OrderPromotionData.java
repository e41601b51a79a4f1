/*
 * Serializable description of one promotion tied to a product and a store by uuid strings, holding
 * a list of OrderProDetailsData tiers and its own start and end times. OrderStoreData keeps a list
 * of these for each store. The class keeps every value exactly as set and checks nothing.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import java.io.Serializable;
import java.util.List;

public class OrderPromotionData implements Serializable {
    /**
     * Stored by reference; null until setDetails runs, and the getter returns that same list, so
     * changes made through it are shared.
     */
    private List<OrderProDetailsData> details;

    /**
     * Promotion-level window stored apart from the start and end times on each detail; nothing
     * keeps the two levels consistent.
     */
    private long endTime;

    private String productUuid;

    private String promotionName;

    private String promotionUuid;

    private long startTime;

    private String storeUuid;

    public List<OrderProDetailsData> getDetails() {
        return details;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionUuid() {
        return promotionUuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setDetails(List<OrderProDetailsData> details) {
        this.details = details;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionUuid(String promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

}
