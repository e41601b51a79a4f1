/*
 * Holds the nickname, gender and the figureurl_qq_2 value from a QQ login. Each field has a plain
 * getter and setter, so the object can be filled or changed field by field.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * QQ 登录取得的用户信息
 */
public class QQUserInforma implements Serializable {

	private String nickname;
	private String figureurl_qq_2;
	private String gender;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}

	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
