package com.taldelor.live.player;

/**
 * Adds live start and stop events, which fire only on real transitions in setLiveState.
 */
public interface GLRoomPlayer$Listener extends GLPlayer.Listener {

    public abstract void onLiveStateChanged(GLRoomPlayer player, GLRoomPlayer$LiveState state);

}
