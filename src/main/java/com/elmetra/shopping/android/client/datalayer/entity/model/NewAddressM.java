package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 新建地址返回的地址
 */
public class NewAddressM implements Serializable {

}
