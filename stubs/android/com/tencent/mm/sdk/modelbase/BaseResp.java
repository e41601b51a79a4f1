package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's response base: what WeChat answers, with its error code
 * (0 = ok, -2 = the user cancelled).
 */
public abstract class BaseResp {
    public int errCode;
}
