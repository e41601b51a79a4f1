package com.elmetra.shopping.android.client.datalayer.entity.model;

/**
 * 发送验证码返回的 APIResult
 */
public class codeResult extends APIResult {
}
