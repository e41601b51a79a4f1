/*
 * Requests an app-level token without any session: the body carries only the app key, and the
 * AuthResponse set in the constructor receives the parsed AuthToken.
 */
package com.taldelor.live.core.api.request;

import com.taldelor.live.core.api.response.AuthResponse;
import com.taldelor.live.core.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the app key's token: posts {"appkey": ...} to apiUrl/GetAppToken, the reply holds an
 * AuthToken.
 */
public final class AppTokenRequest extends BaseRequest<AuthResponse> {
    private String appKey;

    public AppTokenRequest(String appKey) {
        this.appKey = appKey;
        this.setResult(new AuthResponse());
    }

    @Override
    protected final JSONObject buildParams(JSONObject root) {
        try {
            root.put("appkey", this.appKey);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked because buildParams declares none.
            throw new IllegalArgumentException(e);
        }
        return root;
    }

    @Override
    protected final String getActionName() {
        return "GetAppToken";
    }
}
