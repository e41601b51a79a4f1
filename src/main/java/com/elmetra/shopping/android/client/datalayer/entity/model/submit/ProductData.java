/*
 * Serializable line item in a store's order: product and stock ids, name and picture path, a
 * quantity, a unit price and a line total, spec attributes from the details package, and a stock
 * warning flag. Price and total are strings taken as given, and nothing here checks that the total
 * matches price times quantity. OrderStoreData keeps a list of these.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;

import java.io.Serializable;
import java.util.List;

public class ProductData implements Serializable {
    /**
     * SpecData entries are kept in the caller's own list object; null until set.
     */
    private List<SpecData> attrs;
    /**
     * An int quantity defaulting to 0; no lower or upper bound is enforced.
     */
    private int num;
    /**
     * price and totalMoney are separate strings, so changing num or price leaves totalMoney
     * unchanged.
     */
    private String price;
    private String productName;
    private String productPicPath;
    private String productUuid;
    /**
     * A separate id from productUuid; the two are set independently and nothing checks that they
     * belong together.
     */
    private String stockUuid;
    /**
     * Defaults to false, so a product that never had it set reads as having no warning.
     */
    private boolean stockWarning;
    private String totalMoney;

    public List<SpecData> getAttrs() {
        return attrs;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getStockUuid() {
        return stockUuid;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public boolean isStockWarning() {
        return stockWarning;
    }

    public void setAttrs(List<SpecData> attrs) {
        this.attrs = attrs;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setStockUuid(String stockUuid) {
        this.stockUuid = stockUuid;
    }

    public void setStockWarning(boolean stockWarning) {
        this.stockWarning = stockWarning;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

}
