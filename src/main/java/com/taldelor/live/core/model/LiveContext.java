package com.taldelor.live.core.model;

import org.json.JSONObject;

/**
 * Live state of a room: recordingStatus 1 while the host is live, 0 otherwise.
 * JSON: {"recordingStatus": 0}.
 */
public class LiveContext {

    private int recordingStatus;

    public LiveContext(JSONObject json) {
        recordingStatus = json.optInt("recordingStatus");
    }

    public int getRecordingStatus() {
        return recordingStatus;
    }
}
