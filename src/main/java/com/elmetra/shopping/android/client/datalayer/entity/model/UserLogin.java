package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserLogin implements Serializable {

}
