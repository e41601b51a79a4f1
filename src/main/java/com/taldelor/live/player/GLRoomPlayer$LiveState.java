package com.taldelor.live.player;

/**
 * 直播状态
 */
public enum GLRoomPlayer$LiveState {
    /**
     * 开播中
     */
    STARTING,
    /**
     * 已停播
     */
    STOPPED
}
