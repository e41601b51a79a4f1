package com.taldelor.live.core.api.result;

import org.json.JSONObject;

/**
 * Reply to AddLogRequest; only the code matters.
 */
public class AddLogResult extends ResponseResult {

    @Override
    protected void parseData(JSONObject data) {
    }
}
