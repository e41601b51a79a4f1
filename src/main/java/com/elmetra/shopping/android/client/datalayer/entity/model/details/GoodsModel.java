/*
 * Gathers a product's detail values: a ProductData under m, a StoreAddress, a Front, three float
 * scores, a favorite marker kept as a String, and a raw Gson JsonObject for feel with an int
 * feelChoose. Each field has a plain getter and setter with no checks.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.details;

import com.google.gson.JsonObject;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class GoodsModel extends BaseEntity {
	/**
	 * If instances go through Java serialization, this fixed id is used instead of one computed
	 * from the class layout.
	 */
	private static final long serialVersionUID = 1L;

	private String isFavorite;

	private ProductData m;

	private String qq;

	private StoreAddress storeAddress;

	/**
	 * The explicit 0.0f matches Java's default, so an unset score reads as 0.
	 */
	private float descScore = 0.0f;

	private float serviceScore = 0.0f;

	private float speedScore = 0.0f;

	/**
	 * Left as an unmapped JsonObject tree; readers must look up its members by key themselves.
	 */
	private JsonObject feel;

	private int feelChoose;

	private Front front;

	public float getDescScore() {
		return descScore;
	}

	public JsonObject getFeel() {
		return feel;
	}

	public int getFeelChoose() {
		return feelChoose;
	}

	public Front getFront() {
		return front;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public ProductData getM() {
		return m;
	}

	public String getQq() {
		return qq;
	}

	public float getServiceScore() {
		return serviceScore;
	}

	public float getSpeedScore() {
		return speedScore;
	}

	public StoreAddress getStoreAddress() {
		return storeAddress;
	}

	public void setDescScore(float descScore) {
		this.descScore = descScore;
	}

	public void setFeel(JsonObject feel) {
		this.feel = feel;
	}

	public void setFeelChoose(int feelChoose) {
		this.feelChoose = feelChoose;
	}

	public void setFront(Front front) {
		this.front = front;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setM(ProductData m) {
		this.m = m;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setServiceScore(float serviceScore) {
		this.serviceScore = serviceScore;
	}

	public void setSpeedScore(float speedScore) {
		this.speedScore = speedScore;
	}

	public void setStoreAddress(StoreAddress storeAddress) {
		this.storeAddress = storeAddress;
	}
}
