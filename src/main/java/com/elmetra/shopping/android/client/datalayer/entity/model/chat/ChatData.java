/*
 * Plain holder for one chat record's values, all kept as Strings with a getter and setter each and
 * no checks; an unset field reads as null.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.chat;

public class ChatData {

	/**
	 * Kept as text rather than a boolean, so callers compare the string value themselves.
	 */
	private String delFlag;
	private String fileKey;
	private String fileName;
	private String opeTime;
	private String oper;
	/**
	 * One String despite the plural name; nothing here splits it into separate paths.
	 */
	private String remotePaths;
	private String uuid;

	public String getDelFlag() {
		return delFlag;
	}

	public String getFileKey() {
		return fileKey;
	}

	public String getFileName() {
		return fileName;
	}

	public String getOpeTime() {
		return opeTime;
	}

	public String getOper() {
		return oper;
	}

	public String getRemotePaths() {
		return remotePaths;
	}

	public String getUuid() {
		return uuid;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setOpeTime(String opeTime) {
		this.opeTime = opeTime;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public void setRemotePaths(String remotePaths) {
		this.remotePaths = remotePaths;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
