/*
 * Holds the ClientUrl read from a reply's data object. parseData runs only for code 200, so for
 * any other code getResult returns null.
 */
package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.model.ClientUrl;

import org.json.JSONObject;

/**
 * Reply to a client-url request; data is the ClientUrl.
 */
public class ClientUrlResponse extends ResponseResult {

    private ClientUrl result;

    public ClientUrl getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = new ClientUrl(data);
    }
}
