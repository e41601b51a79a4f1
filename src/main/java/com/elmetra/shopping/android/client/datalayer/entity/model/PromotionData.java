/*
 * Describes one promotion: its uuid, name, description, picture path, and a begin and end time
 * held as long values; a plain holder with no logic.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class PromotionData {

	/**
	 * beginTime and endTime are primitives, so an unset value reads as 0, and nothing checks that
	 * endTime is not before beginTime.
	 */
	private long beginTime;
	private String description;
	private long endTime;
	private String promotionName;
	private String promotionPicPath;
	private String promotionUuid;

	public long getBeginTime() {
		return beginTime;
	}

	public String getDescription() {
		return description;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public String getPromotionPicPath() {
		return promotionPicPath;
	}

	public String getPromotionUuid() {
		return promotionUuid;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public void setPromotionPicPath(String promotionPicPath) {
		this.promotionPicPath = promotionPicPath;
	}

	public void setPromotionUuid(String promotionUuid) {
		this.promotionUuid = promotionUuid;
	}

}
