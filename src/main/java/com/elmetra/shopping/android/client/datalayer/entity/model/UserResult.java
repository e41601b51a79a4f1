package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 上传头像返回的 APIResult
 */
public class UserResult extends APIResult {
}
