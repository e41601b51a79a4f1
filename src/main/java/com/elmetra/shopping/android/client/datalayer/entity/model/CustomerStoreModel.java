/*
 * Holds one customer store record as plain fields, each with one getter and one setter. No method
 * checks or converts a value, so a getter returns exactly what was last set, or the Java default
 * (0 or null) if nothing was set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 客户门店model
 *
 */
public class CustomerStoreModel {

	private int buyTotalCount;
	/**
	 * This is an int, so the model can hold only whole amounts. Like the count above it, it reads
	 * 0 when never set, which looks the same as a real zero.
	 */
	private int buyTotalMoney;
	/**
	 * This is held as a String rather than a boolean, so callers have to compare its text. It is
	 * null until set.
	 */
	private String delFlag;
	private String description;
	private String imgUrl;
	private String levelIcon;
	private String levelName;
	/**
	 * Typed as Object, so any reader must check or cast the value itself; nothing in this class
	 * fixes its shape.
	 */
	private Object mapCondition;
	private String opeTime;
	private String oper;
	/**
	 * A primitive int, so an unset position reads 0 and cannot be told apart from a real position
	 * 0.
	 */
	private int position;
	/**
	 * sortName and sortType are free text; this class does not restrict either to a fixed set of
	 * values.
	 */
	private String sortName;
	private String sortType;
	/**
	 * Two separate ids are kept, storeUuid and the record's own uuid, and neither is checked for
	 * null or format.
	 */
	private String storeUuid;
	private String uuid;

	public int getBuyTotalCount() {
		return buyTotalCount;
	}

	public int getBuyTotalMoney() {
		return buyTotalMoney;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLevelIcon() {
		return levelIcon;
	}

	public String getLevelName() {
		return levelName;
	}

	public Object getMapCondition() {
		return mapCondition;
	}

	public String getOpeTime() {
		return opeTime;
	}

	public String getOper() {
		return oper;
	}

	public int getPosition() {
		return position;
	}

	public String getSortName() {
		return sortName;
	}

	public String getSortType() {
		return sortType;
	}

	public String getStoreUuid() {
		return storeUuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setBuyTotalCount(int buyTotalCount) {
		this.buyTotalCount = buyTotalCount;
	}

	public void setBuyTotalMoney(int buyTotalMoney) {
		this.buyTotalMoney = buyTotalMoney;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLevelIcon(String levelIcon) {
		this.levelIcon = levelIcon;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setMapCondition(Object mapCondition) {
		this.mapCondition = mapCondition;
	}

	public void setOpeTime(String opeTime) {
		this.opeTime = opeTime;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setStoreUuid(String storeUuid) {
		this.storeUuid = storeUuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
