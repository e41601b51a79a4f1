/*
 * Holds a UserLogin record with a badge string and a timestemp string; each field is set and
 * returned as given and stays null until its setter runs.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class UserInfoData extends BaseEntity {
	private String badge;
	private UserLogin data;
	private String timestemp;

	public String getBadge() {
		return badge;
	}

	public UserLogin getData() {
		return data;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public void setData(UserLogin data) {
		this.data = data;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}

}
