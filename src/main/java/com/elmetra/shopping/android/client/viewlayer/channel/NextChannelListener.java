/*
 * Advances to the next channel when a stream finishes, loading its URL, intro and play count and
 * starting it. After the last channel, playback just ends.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class NextChannelListener implements IMediaPlayer.OnCompletionListener {
    final ChannelFragment fragment;

    NextChannelListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        // Example: with 3 channels, completion at index 1 moves to 2, while at index 2 the test 2
        // < 2 fails and nothing happens.
        if (fragment.currentIndex < fragment.channels.size() - 1) {
            fragment.currentIndex++;
            if (fragment.channels != null) {
                fragment.videoUrl = fragment.channels.get(fragment.currentIndex).getUrls().get(0).getUrl();
            }

            if (fragment.channels.get(fragment.currentIndex).getIntro() != null &&
                    fragment.channels.get(fragment.currentIndex).getIntro().length() > 0) {
                fragment.detailsText.setText(fragment.channels.get(fragment.currentIndex).getIntro());
            }

            fragment.watchCountText.setText("播放次数：" + fragment.channels.get(fragment.currentIndex).getLook().toString());

            // The path is replaced only for a non-empty URL; start() runs either way.
            if (fragment.videoUrl != null && fragment.videoUrl.length() > 0) {
                fragment.videoView.setVideoPath(fragment.videoUrl);
            }
            fragment.videoView.start();
        }
    }
}
