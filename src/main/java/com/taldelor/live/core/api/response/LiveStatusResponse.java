package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;

import org.json.JSONObject;

/**
 * Reply to a live-status request; only the code matters.
 */
public class LiveStatusResponse extends ResponseResult {

    @Override
    protected void parseData(JSONObject data) {
    }
}
