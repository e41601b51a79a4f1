package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 新建的收货地址
 */
public class UserAddressEntity implements Serializable {

	private String customerUuid;
	private String consignee;
	private String mobile;
	private String province;
	private String city;
	private String region;
	private String area;
	private String address;
	private String zipcode;

	public void setCustomerUuid(String customerUuid) {
		this.customerUuid = customerUuid;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
