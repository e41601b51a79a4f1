/*
 * One favourite entry with a product id and name, a price, a time, image data through CollectPim,
 * and an int check flag. The price is stored raw and formatted on every read by
 * PriceFormatter.formatPrice, so getFavoritePrice can return a different string than the one
 * passed to setFavoritePrice.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.utils.PriceFormatter;

public class CollectPfm {
    /**
     * Starts at 0 and changes only through setCheck. This class gives no meaning to any other
     * value.
     */
    private int check = 0;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

	private String favoritePrice;

	private String favoriteTime;

	private CollectPim pim;

	private String productName;

	private String productUuid;

	private String uuid;

	/**
	 * Formatting happens here on each read rather than in the setter, so the stored value stays as
	 * received.
	 */
	public String getFavoritePrice() {
		return PriceFormatter.formatPrice(favoritePrice);
	}

	public String getFavoriteTime() {
		return favoriteTime;
	}

	public CollectPim getPim() {
		return pim;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductUuid() {
		return productUuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setFavoritePrice(String favoritePrice) {
		this.favoritePrice = favoritePrice;
	}

	public void setFavoriteTime(String favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public void setPim(CollectPim pim) {
		this.pim = pim;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductUuid(String productUuid) {
		this.productUuid = productUuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
