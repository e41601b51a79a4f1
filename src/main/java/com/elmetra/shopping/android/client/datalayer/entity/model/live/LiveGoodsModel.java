/*
 * Goods for a live room, as a list of Goods in the field datas. The getter returns the stored list
 * itself.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import java.util.List;

/**
 * 直播间的商品
 */
public class LiveGoodsModel extends BaseEntity {

	private List<Goods> datas;

	public List<Goods> getDatas() {
		return datas;
	}
}
