package com.taldelor.live.player;

/**
 * Delivers a socket status as code 200 on the main thread. The state is null for an unknown
 * status.
 */
final class GLRoomPlayer$3$1 implements Runnable {
    private GLRoomPlayer$3 parent;

    private GLRoomPlayer$LiveState state;

    GLRoomPlayer$3$1(GLRoomPlayer$3 parent, GLRoomPlayer$LiveState state) {
        this.parent = parent;
        this.state = state;
    }

    @Override
    public final void run() {
        parent.callback.onResult(200, state);
    }
}
