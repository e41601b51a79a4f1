package com.taldelor.live.core.api.result;

import com.taldelor.live.core.api.net.ApiResponse;
import com.taldelor.live.core.api.task.TaskResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a BaseRequest. The reply body is the JSON {"code": 200, "data": {...}}; "data" is
 * read only when the code is 200.
 */
public abstract class ResponseResult extends TaskResult implements ApiResponse {

    /**
     * A null body (failed request) or malformed JSON throws, which BaseRequest turns into -102.
     */
    public void parseBody(String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        setCode(root.getInt("code"));
        if (getCode() == 200) {
            parseData(root.optJSONObject("data"));
        }
    }

    /**
     * data may be null when the reply has none. Replies where only the code matters keep this
     * empty body.
     */
    protected void parseData(JSONObject data) throws JSONException {
    }

    @Override
    public int getResultCode() {
        return getCode();
    }
}
