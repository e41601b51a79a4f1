/*
 * Holds one response in a BaseEntity: the strings desc, versionname, dltoken, download and force,
 * plus the long apkbytes. Nothing checks or converts these values, so each getter returns what was
 * set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class NewClientEntity extends BaseEntity {
	private String desc;
	/**
	 * A long, so sizes beyond the int range fit. It reads 0 when never set.
	 */
	private long apkbytes;
	private String versionname;
	private String dltoken;
	private String download;
	/**
	 * Held as a String, not a boolean, so callers decide by comparing its text.
	 */
	private String force;

	public long getApkbytes() {
		return apkbytes;
	}

	public String getDesc() {
		return desc;
	}

	public String getDltoken() {
		return dltoken;
	}

	public String getDownload() {
		return download;
	}

	public String getForce() {
		return force;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setApkbytes(long apkbytes) {
		this.apkbytes = apkbytes;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDltoken(String dltoken) {
		this.dltoken = dltoken;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
}
