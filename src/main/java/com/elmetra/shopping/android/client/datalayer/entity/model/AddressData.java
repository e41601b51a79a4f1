/*
 * Response entity for address queries that adds a list of addresses and a paging record to the
 * inherited error and message. Callers check isSuccess before reading either one.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class AddressData extends BaseEntity {

	private List<AddressCap> camList;

	/**
	 * Paging details for the list in camList, which is kept as a separate object.
	 */
	private AddressPage wm;

	public List<AddressCap> getCamList() {
		return camList;
	}

	public AddressPage getWm() {
		return wm;
	}

	public void setCamList(List<AddressCap> camList) {
		this.camList = camList;
	}

	public void setWm(AddressPage wm) {
		this.wm = wm;
	}

}
