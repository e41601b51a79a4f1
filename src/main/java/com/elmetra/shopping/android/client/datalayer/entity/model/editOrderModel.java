package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 取消订单的结果，成功时 message 为 "success"
 */
public class editOrderModel extends BaseEntity {

}
