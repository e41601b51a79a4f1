/*
 * Integer constants for GLPlayer's state field: PLAYING is 1 and STOPPED is 2.
 */
package com.taldelor.live.player;

final class PlayerState {

    public static final int PLAYING = 1;

    public static final int STOPPED = 2;

    private static final int[] values = {PLAYING, STOPPED};

    protected PlayerState() {
    }
}
