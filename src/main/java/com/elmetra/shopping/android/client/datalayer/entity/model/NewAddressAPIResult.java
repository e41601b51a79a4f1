package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 新建地址返回的 APIResult，成功时 message 为 "success"
 */
public class NewAddressAPIResult extends APIResult {
}
