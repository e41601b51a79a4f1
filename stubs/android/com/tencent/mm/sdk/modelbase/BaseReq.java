package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's request base: every request sent through IWXAPI.sendReq.
 */
public abstract class BaseReq {
    /** The caller's id for this request. */
    public String transaction;
}
