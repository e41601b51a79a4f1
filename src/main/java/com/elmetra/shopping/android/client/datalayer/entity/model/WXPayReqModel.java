/*
 * Seven read-only WeChat Pay prepay values on top of BaseEntity, all strings, timestamp included.
 * One field is named packageval, because package is a Java keyword and cannot be a field name.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 微信支付的预支付参数
 */
public class WXPayReqModel extends BaseEntity {

	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	private String packageval;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getPackageval() {
		return packageval;
	}

	public String getSign() {
		return sign;
	}
}
