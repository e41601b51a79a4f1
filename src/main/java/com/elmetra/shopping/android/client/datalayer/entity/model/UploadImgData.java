/*
 * Upload outcome, with a message string and an image url, both read-only and not part of
 * BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 上传图片的结果和地址
 */
public class UploadImgData implements Serializable {

	private String message;
	private String url;

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}
}
