package com.taldelor.live.player;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;

import java.util.ArrayList;

/**
 * Handles a play-URL fetch. It records the CDN count, rebuilds the quality list and map, then
 * picks a quality.
 */
final class GLRoomPlayer$2 implements GLRoomSession.Callback {

    private GLRoomPlayer player;

    GLRoomPlayer$2(GLRoomPlayer player) {
        this.player = player;
    }

    /**
     * Results that arrive after stop() are dropped. A non-200 code posts -103 and leaves the list
     * untouched.
     */
    @Override
    public final void onFinish(int code, Object result) {
        VideoQualityUrl videoQualityUrl = (VideoQualityUrl) result;
        if (this.player.state != PlayerState.STOPPED) {
            if (code != 200) {
                this.player.postError(-103);
            } else {
                this.player.cdnCount = videoQualityUrl.getCdnCount();
                if (this.player.availableVideoQualities == null) {
                    this.player.availableVideoQualities = new ArrayList<>();
                }

                this.player.availableVideoQualities.clear();
                this.player.videoQualityStringMap.clear();
                // Qualities are added in the order Original, High, Medium, Low, so index 0 is the
                // highest one offered.
                VideoUrl original = videoQualityUrl.getOriginal();
                VideoQuality originalQuality = VideoQuality.Original;
                if (original != null) {
                    this.player.availableVideoQualities.add(originalQuality);
                    this.player.videoQualityStringMap.put(originalQuality, original.getPlayUrl());
                }

                VideoUrl high = videoQualityUrl.getHigh();
                VideoQuality highQuality = VideoQuality.High;
                if (high != null) {
                    this.player.availableVideoQualities.add(highQuality);
                    this.player.videoQualityStringMap.put(highQuality, high.getPlayUrl());
                }

                VideoUrl medium = videoQualityUrl.getMedium();
                VideoQuality mediumQuality = VideoQuality.Medium;
                if (medium != null) {
                    this.player.availableVideoQualities.add(mediumQuality);
                    this.player.videoQualityStringMap.put(mediumQuality, medium.getPlayUrl());
                }

                VideoUrl low = videoQualityUrl.getLow();
                VideoQuality lowQuality = VideoQuality.Low;
                if (low != null) {
                    this.player.availableVideoQualities.add(lowQuality);
                    this.player.videoQualityStringMap.put(lowQuality, low.getPlayUrl());
                }

                if (this.player.videoQualityCallback != null) {
                    this.player.videoQualityCallback.onGetVideoQualities(this.player.availableVideoQualities);
                }

                // Uses the quality given to play() if the server offered it, otherwise the first
                // one in the list.
                if (this.player.videoQualityStringMap.containsKey(this.player.presetVideoQuality)) {
                    this.player.videoQuality = this.player.presetVideoQuality;
                } else if (this.player.availableVideoQualities.isEmpty()) {
                    this.player.postError(-103);
                    return;
                } else {
                    this.player.videoQuality = (VideoQuality) this.player.availableVideoQualities.get(0);
                }

                // Playback starts only if the player is still PLAYING. Otherwise the list and
                // chosen quality are just kept.
                if (this.player.state == PlayerState.PLAYING) {
                    this.player.playUrl = (String) this.player.videoQualityStringMap.get(this.player.videoQuality);
                    this.player.startPlayer();
                }

            }
        }
    }
}
