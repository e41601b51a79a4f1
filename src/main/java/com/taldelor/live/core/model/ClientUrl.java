package com.taldelor.live.core.model;

import org.json.JSONObject;

/**
 * Client url of a room. JSON: {"url": "..."}.
 */
public class ClientUrl {

    private String url;

    public ClientUrl(JSONObject json) {
        url = json.optString("url");
    }
}
