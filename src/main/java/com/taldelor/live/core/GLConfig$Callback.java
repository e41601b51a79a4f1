package com.taldelor.live.core;

/**
 * resultCode is 200 on success. result may be null when the code is not 200.
 */
public interface GLConfig$Callback<T> {
    public void onCallback(T result, int resultCode);
}
