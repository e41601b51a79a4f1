package com.taldelor.live.core.model;

import org.json.JSONObject;

/**
 * Access token of an app key or of a room session, with the user status and role the server gave
 * it. JSON: {"accessToken": "...", "userStatus": 1, "role": "HOST", "expiresIn": seconds}.
 */
public class AuthToken {

    private String accessToken;
    private int userStatus;
    private Role role;

    /**
     * Moment (ms) from which the token counts as expired; 0 for a token that was never issued.
     */
    private long expireTime;

    public AuthToken() {
    }

    /**
     * expiresIn counts from the moment the reply is read. An unknown role reads as null.
     */
    public AuthToken(JSONObject json) {
        accessToken = json.optString("accessToken");
        userStatus = json.optInt("userStatus");
        role = Role.fromName(json.optString("role"));
        expireTime = System.currentTimeMillis() + json.optLong("expiresIn") * 1000;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public Role getRole() {
        return role;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expireTime;
    }
}
