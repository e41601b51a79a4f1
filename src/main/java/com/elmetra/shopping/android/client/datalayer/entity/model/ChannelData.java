/*
 * Describes one channel content item with an id, a type, images, an intro and a list of ChannelUrl
 * entries. Every field is stored and returned without conversion. ChannelModel carries a list of
 * these.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.util.List;

public class ChannelData {

	private String contentId;

	/**
	 * An int with no constants defined here, so an unset value reads as 0.
	 */
	private int contentType;

	private String coverImg;

	private String intro;

	/**
	 * Kept as a String, so any numeric value stays text.
	 */
	private String look;

	private String name;

	private String screenShot;

	/**
	 * The same list reference is stored and returned, so changes made through getUrls affect this
	 * item.
	 */
	private List<ChannelUrl> urls;

	public String getContentId() {
		return contentId;
	}

	public int getContentType() {
		return contentType;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public String getIntro() {
		return intro;
	}

	public String getLook() {
		return look;
	}

	public String getName() {
		return name;
	}

	public String getScreenShot() {
		return screenShot;
	}

	public List<ChannelUrl> getUrls() {
		return urls;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLook(String look) {
		this.look = look;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScreenShot(String screenShot) {
		this.screenShot = screenShot;
	}

	public void setUrls(List<ChannelUrl> urls) {
		this.urls = urls;
	}

}
