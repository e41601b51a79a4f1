/*
 * A province with a name, id and city list. AddressXmlHandler creates it at a province start tag
 * with an empty list and appends each city when that city's end tag closes.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.wheel;

import java.util.List;

/**
 * 省份和它的城市
 */
public class ProvinceModel {

	private String name;
	private String id;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
