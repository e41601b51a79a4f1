package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 取消订单返回的 APIResult
 */
public class CancelOrderData extends APIResult {
}
