package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.model.AuthToken;

import org.json.JSONObject;

/**
 * Reply to a session auth or an app-token request; data is the AuthToken.
 */
public class AuthResponse extends ResponseResult {

    private AuthToken result;

    public AuthToken getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = new AuthToken(data);
    }
}
