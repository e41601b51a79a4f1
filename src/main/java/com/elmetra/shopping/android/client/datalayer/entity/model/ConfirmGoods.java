package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 确认收货、评价返回的 APIResult，成功时 message 为 "success"
 */
public class ConfirmGoods extends APIResult {
}
