package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;

/**
 * 订单商品的一项规格：名称和值
 */
public class OrderAttribute extends SpecData {
}
