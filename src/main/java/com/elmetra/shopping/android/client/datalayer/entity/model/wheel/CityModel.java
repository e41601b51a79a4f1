/*
 * A city with a name, an id and its districts. AddressXmlHandler fills all three through the
 * setters, starting with an empty district list and adding one DistrictModel per district element.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.wheel;

import java.util.List;

/**
 * 城市和它的区县
 */
public class CityModel {

	private String name;
	private String id;
	private List<DistrictModel> districtList;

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

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
