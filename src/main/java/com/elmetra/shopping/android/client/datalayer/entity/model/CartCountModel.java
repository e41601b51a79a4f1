/*
 * Response entity for the cart count. The number sits two levels deep and is read as
 * getAPIResult().getData().getCount(), so either level may be null if it was never set. Data and
 * CountData are non-static inner classes, so creating them needs an enclosing instance.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class CartCountModel extends BaseEntity {
	/**
	 * 购物车数量
	 */
	private static final long serialVersionUID = 1L;

	private Data APIResult;

	public Data getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(Data aPIResult) {
		APIResult = aPIResult;
	}

	public class CountData {
		/**
		 * An int, so an unset count reads as 0.
		 */
		private int count;

		public CountData() {
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	public class Data {
		private CountData data;

		public Data() {
		}

		public CountData getData() {
			return data;
		}

		public void setData(CountData data) {
			this.data = data;
		}
	}
	
}
