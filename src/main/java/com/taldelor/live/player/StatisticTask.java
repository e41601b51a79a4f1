/*
 * Runs once per second on GLPlayer's Timer thread while isPlay is set. It sums bitrate samples,
 * sends their average every 60 ticks and posts a status update to the listener.
 */
package com.taldelor.live.player;

import java.util.TimerTask;

final class StatisticTask extends TimerTask {

    final GLPlayer player;

    StatisticTask(GLPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {

        if (player.isPlay) {
            // The first report comes on the 61st tick. For example, a sum of 90,000 over 60
            // samples sends an average of 1500 with a 60000 ms window.
            if (player.mCounter == 60) {
                int bitrate = player.mSumOfBps / player.mCounter;
                player.mStatisticManager.sendPlayerStatistic(bitrate, player.getDelay(), player.getNumOfVideoBuffer(), player.mCounter * 1000);
                player.mCounter = 0;
                player.mSumOfBps = 0;
            }
            ++player.mCounter;
            player.mSumOfBps += player.getBps();

            player.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (player.getListener() != null) {
                        player.getListener().onPlayerStatusUpdate(player);
                    }
                }
            });
        }
    }
}
