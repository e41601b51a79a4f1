package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK's result listener: the outcome of a sign-in, share or request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
