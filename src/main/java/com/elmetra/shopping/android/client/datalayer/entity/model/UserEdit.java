package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 修改资料返回的 APIResult
 */
public class UserEdit extends APIResult {
}
