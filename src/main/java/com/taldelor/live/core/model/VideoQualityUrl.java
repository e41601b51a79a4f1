package com.taldelor.live.core.model;

import org.json.JSONObject;

/**
 * Urls of a room's stream per quality; a quality the server does not offer is null.
 * JSON: {"cdnCount": 2, "original": {VideoUrl}, "high": ..., "medium": ..., "low": ...}.
 */
public class VideoQualityUrl {

    private int cdnCount;
    private VideoUrl original;
    private VideoUrl high;
    private VideoUrl medium;
    private VideoUrl low;

    public VideoQualityUrl(JSONObject json) {
        cdnCount = json.optInt("cdnCount");
        original = videoUrl(json.optJSONObject("original"));
        high = videoUrl(json.optJSONObject("high"));
        medium = videoUrl(json.optJSONObject("medium"));
        low = videoUrl(json.optJSONObject("low"));
    }

    private static VideoUrl videoUrl(JSONObject json) {
        return json == null ? null : new VideoUrl(json);
    }

    public int getCdnCount() {
        return cdnCount;
    }

    public VideoUrl getOriginal() {
        return original;
    }

    public VideoUrl getHigh() {
        return high;
    }

    public VideoUrl getMedium() {
        return medium;
    }

    public VideoUrl getLow() {
        return low;
    }
}
