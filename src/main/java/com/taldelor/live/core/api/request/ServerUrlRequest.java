package com.taldelor.live.core.api.request;

import com.taldelor.live.core.api.response.ServerUrlResponse;
import com.taldelor.live.core.request.BaseRequest;

import org.json.JSONObject;

/**
 * Asks apiUrl/GetServerUrl for the socket servers; the caller's access token goes in the
 * Authorization header, the body is {}.
 */
public final class ServerUrlRequest extends BaseRequest<ServerUrlResponse> {

    public ServerUrlRequest() {
        this.setResult(new ServerUrlResponse());
    }

    @Override
    protected final JSONObject buildParams(JSONObject root) {
        return root;
    }

    @Override
    protected final String getActionName() {
        return "GetServerUrl";
    }
}
