/*
 * Holds the ServerUrl with the socket server addresses from a reply's data. getResult stays null
 * unless the reply's code was 200.
 */
package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.model.ServerUrl;

import org.json.JSONObject;

/**
 * Reply to a server-url request; data is the ServerUrl.
 */
public class ServerUrlResponse extends ResponseResult {

    private ServerUrl result;

    public ServerUrl getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = new ServerUrl(data);
    }
}
