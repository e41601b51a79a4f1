package com.elmetra.shopping.android.client.datalayer.entity.model.details;

import java.io.Serializable;

/**
 * 商品所在店铺的地址
 */
public class StoreAddress implements Serializable {

}
