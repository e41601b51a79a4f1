package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 新建的收货地址：与列表里的 AddressCap 同一结构
 */
public class UserAddressEntity extends AddressCap {
}
