package com.taldelor.live.core;

/**
 * Hands every GLRoomSession the one RoomService.
 */
final class RoomServiceFactory {

    private static final RoomService instance = new RoomService();

    private RoomServiceFactory() {
    }

    static RoomService getInstance() {
        return instance;
    }
}
