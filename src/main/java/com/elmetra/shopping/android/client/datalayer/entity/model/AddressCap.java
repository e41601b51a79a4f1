/*
 * Serializable record of one delivery address, holding a recipient, phone numbers, region parts,
 * flags and sorting hints. Every field is a plain value set and read without checks or conversion,
 * so any null, empty or malformed value passes straight through. AddressData carries a list of
 * these, and that list is what makes each address available to callers.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

public class AddressCap implements Serializable{

	private String address;

	private String alias;

	private String area;

	private String city;

	private String consignee;

	private String customerUuid;

	/**
	 * Kept as text rather than a boolean, so callers must compare the string value themselves to
	 * decide whether the address counts as deleted.
	 */
	private String delFlag;

	/**
	 * Also text, not a boolean, so which value marks the default address is left to the code that
	 * reads it.
	 */
	private String isDefault;

	/**
	 * Typed as Object, so whatever structure the value arrives as is kept unchanged, and callers
	 * have to cast it before use.
	 */
	private Object mapCondition;

	private String mobile;

	/**
	 * The time is stored as an unparsed string, and no date format is enforced here.
	 */
	private String opeTime;

	private String oper;

	private String province;

	private String region;

	/**
	 * This field and sortType are stored alongside the address but have no effect on how this
	 * class orders or compares anything.
	 */
	private String sortName;

	private String sortType;

	private String telephone;

	private String uuid;

	/**
	 * Kept as a String, so leading zeros survive.
	 */
	private String zipcode;

	public String getAddress() {
		return address;
	}

	public String getAlias() {
		return alias;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getCustomerUuid() {
		return customerUuid;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public Object getMapCondition() {
		return mapCondition;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOpeTime() {
		return opeTime;
	}

	public String getOper() {
		return oper;
	}

	public String getProvince() {
		return province;
	}

	public String getRegion() {
		return region;
	}

	public String getSortName() {
		return sortName;
	}

	public String getSortType() {
		return sortType;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUuid() {
		return uuid;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setCustomerUuid(String customerUuid) {
		this.customerUuid = customerUuid;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setMapCondition(Object mapCondition) {
		this.mapCondition = mapCondition;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOpeTime(String opeTime) {
		this.opeTime = opeTime;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

}
