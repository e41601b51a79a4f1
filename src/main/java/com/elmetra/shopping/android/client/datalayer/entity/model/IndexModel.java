/*
 * Carries one response as a BaseEntity: a list of Banners, a list of Goods, three picture URLs and
 * a long timestemp. The getters return the list references themselves, so a caller that changes a
 * returned list changes the list this object holds.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class IndexModel extends BaseEntity {
	/**
	 * This fixed serialization id matters only if BaseEntity makes the class Serializable.
	 */
	private static final long serialVersionUID = 1L;
	private List<Banners> banners;
	private List<Goods> datas;
	/**
	 * Live图片URL
	 */
	private String livePicPath;

	/**
	 * 优惠图片URL
	 */
	private String promotionPicPath;

	/**
	 * 排行图片URL
	 */
	private String rankPicPath;

	/**
	 * A primitive long, so it reads 0 until set.
	 */
	private long timestemp;

	public List<Banners> getBanners() {
		return banners;
	}

	public List<Goods> getDatas() {
		return datas;
	}

	public String getLivePicPath() {
		return livePicPath;
	}

	public String getPromotionPicPath() {
		return promotionPicPath;
	}

	public String getRankPicPath() {
		return rankPicPath;
	}

	public long getTimestemp() {
		return timestemp;
	}

	public void setBanners(List<Banners> banners) {
		this.banners = banners;
	}

	public void setDatas(List<Goods> datas) {
		this.datas = datas;
	}

	public void setLivePicPath(String livePicPath) {
		this.livePicPath = livePicPath;
	}

	public void setPromotionPicPath(String promotionPicPath) {
		this.promotionPicPath = promotionPicPath;
	}

	public void setRankPicPath(String rankPicPath) {
		this.rankPicPath = rankPicPath;
	}

	public void setTimestemp(long timestemp) {
		this.timestemp = timestemp;
	}

}
