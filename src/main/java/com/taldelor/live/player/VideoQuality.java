package com.taldelor.live.player;

/**
 * 视频清晰度, from the original stream down to the lowest bitrate.
 */
public enum VideoQuality {
    Original,
    High,
    Medium,
    Low
}
