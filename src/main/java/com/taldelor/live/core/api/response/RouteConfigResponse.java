package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to RouteConfigRequest: {"code": 200, "data": {"apiUrl": "..."}}.
 */
public class RouteConfigResponse extends ResponseResult {

    private String result;

    /**
     * The api base url; requests post to apiUrl + "/" + action.
     */
    public String getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) throws JSONException {
        result = data.getString("apiUrl");
    }
}
