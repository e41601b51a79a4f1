package com.taldelor.live.core;

/**
 * resultCode comes first and data second, the reverse of GLConfig$Callback.
 */
public interface GLRoomSession$Callback<T> {
    public void onFinish(int resultCode, T data);
}
