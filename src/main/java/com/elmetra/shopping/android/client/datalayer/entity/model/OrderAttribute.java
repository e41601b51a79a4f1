package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 订单商品的一项规格
 */
public class OrderAttribute implements Serializable {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
