package com.taldelor.live.player;

import java.util.List;

/**
 * 获取视频流码率回调
 */
public interface GLRoomPlayer$VideoQualityCallback {
    /**
     * 获取视频流码率回调
     *
     * @param availableVideos 可用的码率列表
     */
    public abstract void onGetVideoQualities(List<VideoQuality> availableVideos);
}
