package com.elmetra.shopping.android.client.datalayer.entity.model.changegoods;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 确认收到换货的结果
 */
public class ChangeGoodsModel extends BaseEntity {

}
