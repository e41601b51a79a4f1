package com.taldelor.live.player;

/**
 * Reports a socket failure as code 300 with a null state on the main thread.
 */
final class GLRoomPlayer$3$2 implements Runnable {
    private GLRoomPlayer$3 parent;

    GLRoomPlayer$3$2(GLRoomPlayer$3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.callback.onResult(300, null);
    }
}
