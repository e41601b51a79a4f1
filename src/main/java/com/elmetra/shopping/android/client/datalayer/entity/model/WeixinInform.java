/*
 * Holds what the WeChat authorisation calls return, parsed by UrlBuilder.request: access and
 * refresh tokens, openid, unionid and profile fields. Field names use underscores, as in
 * access_token, and the getters keep them. Every value is a string, sex included.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 微信授权接口返回的用户信息和令牌
 */
public class WeixinInform extends BaseEntity {

	private String access_token;
	private String refresh_token;
	private String openid;
	private String unionid;
	private String nickname;
	private String sex;
	private String headimgurl;

	public String getAccess_token() {
		return access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
