package com.taldelor.live.core.model;

import org.json.JSONObject;

/**
 * Play and upload url of one video quality. JSON: {"playUrl": "...", "uploadUrl": "..."}.
 */
public class VideoUrl {

    private String playUrl;
    private String uploadUrl;

    public VideoUrl(JSONObject json) {
        playUrl = json.optString("playUrl");
        uploadUrl = json.optString("uploadUrl");
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
