package com.taldelor.live.core.model;

/**
 * Live status a host reports for its room, sent as its int value.
 */
public enum LiveStatus {
    STOPPED(0),
    STARTED(1);

    private final int value;

    LiveStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * null for a value that is no LiveStatus.
     */
    public static LiveStatus getLiveStatus(int value) {
        for (LiveStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
