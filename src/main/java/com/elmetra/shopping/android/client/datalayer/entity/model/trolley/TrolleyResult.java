package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

/**
 * 购物车列表的 APIResult
 */
public class TrolleyResult {

	private int error;
	private TrolleyCarts data;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public TrolleyCarts getData() {
		return data;
	}

	public void setData(TrolleyCarts data) {
		this.data = data;
	}
}
