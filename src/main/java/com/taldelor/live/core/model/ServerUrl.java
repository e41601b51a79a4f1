/*
 * Keeps the three socket server addresses, reads them once from JSON in the constructor and
 * exposes them only through getters.
 */
package com.taldelor.live.core.model;

import org.json.JSONObject;

/**
 * Socket servers for chat, player statistics and publisher status.
 * JSON: {"chatWebServerUrl": "...", "statiWebServer": "...", "statusWebServer": "..."}.
 */
public class ServerUrl {

    private String chatWebServerUrl;
    private String statiWebServer;
    private String statusWebServer;

    public ServerUrl(JSONObject json) {
        // optString gives an empty string, not null, when a key is missing, so each getter returns
        // "" for an absent server.
        chatWebServerUrl = json.optString("chatWebServerUrl");
        statiWebServer = json.optString("statiWebServer");
        statusWebServer = json.optString("statusWebServer");
    }

    public String getChatWebServerUrl() {
        return chatWebServerUrl;
    }

    public String getStatiWebServer() {
        return statiWebServer;
    }

    public String getStatusWebServer() {
        return statusWebServer;
    }
}
