/*
 * Top of the cart response: BaseEntity plus a field named APIResult. Its data holds a
 * TrolleyCarts, reached via getAPIResult().getData().
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.trolley;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 购物车列表：APIResult.data 里有店铺和按店铺分组的商品
 */
public class TrolleyDataModel extends BaseEntity {

	private TrolleyResult APIResult;

	public TrolleyResult getAPIResult() {
		return APIResult;
	}
}
