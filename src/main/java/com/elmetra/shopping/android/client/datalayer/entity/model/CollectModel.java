/*
 * Response entity for a favourites listing. It combines the customer id, a list of CollectPfm
 * entries and a CollectPage with paging data, and success comes from the inherited error code.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class CollectModel extends BaseEntity {

	private String customerUuid;

	private List<CollectPfm> pfmList;
	
	/**
	 * The paging data is kept apart from pfmList, and nothing checks that its counts match the
	 * list size.
	 */
	private CollectPage wm;

	public String getCustomerUuid() {
		return customerUuid;
	}

	public List<CollectPfm> getPfmList() {
		return pfmList;
	}

	public CollectPage getWm() {
		return wm;
	}

	public void setCustomerUuid(String customerUuid) {
		this.customerUuid = customerUuid;
	}

	public void setPfmList(List<CollectPfm> pfmList) {
		this.pfmList = pfmList;
	}
	
	public void setWm(CollectPage wm) {
		this.wm = wm;
	}

}
