/*
 * Holds the stream urls for each quality as a VideoQualityUrl. It is filled by parseData, which
 * ResponseResult calls only when the code is 200.
 */
package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.model.VideoQualityUrl;

import org.json.JSONObject;

/**
 * Reply to a video-url request; data is the VideoQualityUrl.
 */
public class VideoUrlResponse extends ResponseResult {

    private VideoQualityUrl result;

    public VideoQualityUrl getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = new VideoQualityUrl(data);
    }
}
