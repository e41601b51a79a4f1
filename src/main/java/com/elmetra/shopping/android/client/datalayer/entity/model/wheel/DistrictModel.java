/*
 * A district with a name and id, set only through the constructor. It has no setters.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.wheel;

/**
 * 区县
 */
public class DistrictModel {

	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public DistrictModel(String name, String id) {
		this.name = name;
		this.id = id;
	}
}
