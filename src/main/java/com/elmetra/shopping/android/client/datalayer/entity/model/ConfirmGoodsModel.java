/*
 * Response entity for confirming receipt of goods, holding a ConfirmGoods payload with the
 * inherited error code and message.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 *  
 * 确认收货
 *
 */

public class ConfirmGoodsModel extends BaseEntity{
	private  ConfirmGoods  APIResult;

	public ConfirmGoods getAPIResult() {
		return APIResult;
	}

	public void setAPIResult(ConfirmGoods APIResult) {
		this.APIResult = APIResult;
	}
	
}
