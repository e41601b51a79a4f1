/*
 * Pairs a QQrequestData customer record with a timestemp string, for the reply named in the class
 * comment; both fields stay null until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * QQ登录再次请求时返回的Java BEAN
 *
 */
public class QQLoginModel extends BaseEntity{

	
	private QQrequestData data;
	private String timestemp;
	
	public QQrequestData getData() {
		return data;
	}

	public String getTimestemp() {
		return timestemp;
	}

	public void setData(QQrequestData data) {
		this.data = data;
	}

	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
	
}
