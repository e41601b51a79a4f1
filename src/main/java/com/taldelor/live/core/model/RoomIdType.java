package com.taldelor.live.core.model;

/**
 * Kind of room id a session logs in with.
 */
public enum RoomIdType {
    TALDELOR
}
