/*
 * Holds a list of store categories, each a Data entry pairing a name with a uuid; the outer class
 * only wraps that list.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 门店类别
 *
 */
public class StoreCategoryModel extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private List<Data> datas;

	public List<Data> getDatas() {
		return datas;
	}

	public void setDatas(List<Data> datas) {
		this.datas = datas;
	}

	/**
	 * Data is a non-static inner class, so each instance keeps a reference to an enclosing
	 * StoreCategoryModel, and code outside the class must create it through one.
	 */
	public class Data implements Serializable {

		private static final long serialVersionUID = 1L;
		private String storeCategoryName;
		private String storeCategoryUuid;

		public String getStoreCategoryName() {
			return storeCategoryName;
		}

		public String getStoreCategoryUuid() {
			return storeCategoryUuid;
		}

		public void setStoreCategoryName(String storeCategoryName) {
			this.storeCategoryName = storeCategoryName;
		}

		public void setStoreCategoryUuid(String storeCategoryUuid) {
			this.storeCategoryUuid = storeCategoryUuid;
		}

	}

}
