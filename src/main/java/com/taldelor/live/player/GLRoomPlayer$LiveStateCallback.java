package com.taldelor.live.player;

/**
 * Code 200 means success, and 300 means a socket failure. The state may be null when the status is
 * unknown.
 */
interface GLRoomPlayer$LiveStateCallback {
    public abstract void onResult(int code, GLRoomPlayer$LiveState state);
}
