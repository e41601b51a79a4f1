/*
 * One store in the cart: uuid, name and a checked flag. Only checked can change, through
 * setChecked or toggle, and nothing here updates the items' own checked flags.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

/**
 * 购物车里的店铺，checked 为全选状态
 */
public class StoreCart {

	private String storeUuid;
	private String storeName;
	private boolean checked;

	public String getStoreUuid() {
		return storeUuid;
	}

	public String getStoreName() {
		return storeName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void toggle() {
		checked = !checked;
	}
}
