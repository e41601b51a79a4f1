package com.taldelor.live.player.nativelib;

import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

/**
 * Delivers onTaldelorLiveStop on the main looper to the listener captured at post time.
 */
final class StopNotifyTask implements Runnable {

    private TaldelorLiveListener listener;

    StopNotifyTask(StopTask parent, TaldelorLiveListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onTaldelorLiveStop();
    }

}
