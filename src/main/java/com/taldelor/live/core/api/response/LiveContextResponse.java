/*
 * Holds the LiveContext read from a reply's data object. ResponseResult calls parseData only for
 * code 200, so otherwise getResult stays null.
 */
package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.model.LiveContext;

import org.json.JSONObject;

/**
 * Reply to a live-context request; data is the LiveContext.
 */
public class LiveContextResponse extends ResponseResult {

    private LiveContext result;

    public LiveContext getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = new LiveContext(data);
    }
}
