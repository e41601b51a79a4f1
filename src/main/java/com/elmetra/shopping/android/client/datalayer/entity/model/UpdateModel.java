/*
 * Carries a NewClientEntity with a ret value; ret is kept as text rather than a number, so callers
 * must parse it before any numeric use.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class UpdateModel extends BaseEntity {

	private NewClientEntity newClient;
	private String ret;

	public NewClientEntity getNewClient() {
		return newClient;
	}

	public String getRet() {
		return ret;
	}

	public void setNewClient(NewClientEntity newClient) {
		this.newClient = newClient;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

}
