/*
 * Name and value pair for one specification. OrderAttribute extends it and CartProductData keeps a
 * list of it.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

import java.io.Serializable;

/**
 * 一项规格：名称和值
 */
public class SpecData implements Serializable {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
