/*
 * Holds a chat login result: the inherited code, plus the account and nickname that GLChatSession
 * fills in on code 200.
 */
package com.taldelor.live.chat;

public class LoginAck extends Data {

	public String getAccount() {
		return this.account;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	private String account;
	private String nickname;
}
