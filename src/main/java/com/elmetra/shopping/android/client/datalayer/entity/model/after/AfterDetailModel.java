/*
 * Read-only list of AfterSaleData records on top of BaseEntity. getDatas returns the stored list
 * itself.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.after;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import java.util.List;

/**
 * 一件商品的售后记录列表
 */
public class AfterDetailModel extends BaseEntity {

	private List<AfterSaleData> datas;

	public List<AfterSaleData> getDatas() {
		return datas;
	}
}
