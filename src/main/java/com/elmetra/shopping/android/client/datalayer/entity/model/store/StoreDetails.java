/*
 * Holds a store's detail page data: identity, company and contact info, location, service flags,
 * banners, promotions and featured products. It is Serializable, and its two nested classes
 * BannerData and PromotionData also implement Serializable. Every accessor passes values through
 * unchanged except getCompanyName, which turns a null or empty name into an empty string.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class StoreDetails implements Serializable {
	/**
	 * banner is a single BannerData while banners is a list of Strings; each is kept and set
	 * independently.
	 */
	private BannerData banner;
	private List<String> banners;
	/**
	 * Reuses DetailsProduct, so each product's price is formatted by that class when read.
	 */
	private List<DetailsProduct> products;
	private String companyName;
	private String storeIcon;
	private String storeName;
	private String storeUuid;
	private String location;
	/**
	 * These service flags are ints, not booleans; an unset flag reads as 0, and this class gives
	 * no meaning to any other value.
	 */
	private int is3DayBack;
	private int is7DayBack;
	private int isAllBack;
	/**
	 * isCollect is also an int and reads as 0 when unset.
	 */
	private int isCollect;
	private int isFreeRepair;
	/**
	 * mobile and tel are separate contact strings, each returned as stored.
	 */
	private String mobile;
	private String promise;
	/**
	 * Null until set; getPromotions returns the stored list itself, not a copy.
	 */
	private List<PromotionData> promotions;
	private String shopKeeper;
	private String tel;

	public BannerData getBanner() {
		return banner;
	}

	public List<String> getBanners() {
		return banners;
	}

	public String getCompanyName() {
		// TextUtils.isEmpty is true for both null and a zero-length string, so a missing name
		// becomes "" instead of null; the other String getters here can still return null.
		if (TextUtils.isEmpty(companyName))
			return "";
		return companyName;
	}

	public int getIs3DayBack() {
		return is3DayBack;
	}

	public int getIs7DayBack() {
		return is7DayBack;
	}

	public int getIsAllBack() {
		return isAllBack;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public int getIsFreeRepair() {
		return isFreeRepair;
	}

	public String getLocation() {
		return location;
	}

	public String getMobile() {
		return mobile;
	}

	public List<DetailsProduct> getProducts() {
		return products;
	}

	public String getPromise() {
		return promise;
	}

	public List<PromotionData> getPromotions() {
		return promotions;
	}

	public String getShopKeeper() {
		return shopKeeper;
	}

	public String getStoreIcon() {
		return storeIcon;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreUuid() {
		return storeUuid;
	}

	public String getTel() {
		return tel;
	}

	public void setBanner(BannerData banner) {
		this.banner = banner;
	}

	public void setBanners(List<String> banners) {
		this.banners = banners;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setIs3DayBack(int is3DayBack) {
		this.is3DayBack = is3DayBack;
	}

	public void setIs7DayBack(int is7DayBack) {
		this.is7DayBack = is7DayBack;
	}

	public void setIsAllBack(int isAllBack) {
		this.isAllBack = isAllBack;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public void setIsFreeRepair(int isFreeRepair) {
		this.isFreeRepair = isFreeRepair;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProducts(List<DetailsProduct> products) {
		this.products = products;
	}

	public void setPromise(String promise) {
		this.promise = promise;
	}

	public void setPromotions(List<PromotionData> promotions) {
		this.promotions = promotions;
	}

	public void setShopKeeper(String shopKeeper) {
		this.shopKeeper = shopKeeper;
	}

	public void setStoreIcon(String storeIcon) {
		this.storeIcon = storeIcon;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStoreUuid(String storeUuid) {
		this.storeUuid = storeUuid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Non-static inner class, so each BannerData instance is tied to an enclosing StoreDetails
	 * instance.
	 */
	public class BannerData implements Serializable {
		private String phonePicPath;

		public String getPhonePicPath() {
			return phonePicPath;
		}

		public void setPhonePicPath(String phonePicPath) {
			this.phonePicPath = phonePicPath;
		}

	}

	/**
	 * Also a non-static inner class; one entry of the promotions list, with name, description,
	 * picture path and id.
	 */
	public class PromotionData implements Serializable {
		private String description;
		private String promotionName;
		private String promotionPicPath;
		private String promotionUuid;

		public String getDescription() {
			return description;
		}

		public String getPromotionName() {
			return promotionName;
		}

		public String getPromotionPicPath() {
			return promotionPicPath;
		}

		public String getPromotionUuid() {
			return promotionUuid;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setPromotionName(String promotionName) {
			this.promotionName = promotionName;
		}

		public void setPromotionPicPath(String promotionPicPath) {
			this.promotionPicPath = promotionPicPath;
		}

		public void setPromotionUuid(String promotionUuid) {
			this.promotionUuid = promotionUuid;
		}

	}
}
