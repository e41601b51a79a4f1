/*
 * Builds the body of a room call in two layers: first the session's login fields, then the extra
 * params gathered through put. The session is kept here so these fields can be read, and it is
 * also handed to BaseRequest through setSession.
 */
package com.taldelor.live.core.api.request;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One room call of RoomService: posts the session's login data
 * {"roomId", "pwd", "nickName", "roomIdType"} plus the call's own params to apiUrl/action, with
 * the session's access token, if it has one, in the Authorization header.
 */
public final class RoomRequest<T extends ResponseResult> extends BaseRequest<T> {
    private final String actionName;
    private final GLRoomSession session;
    private final JSONObject params = new JSONObject();

    public RoomRequest(String actionName, GLRoomSession session, T result) {
        this.actionName = actionName;
        this.session = session;
        this.setSession(session);
        this.setResult(result);
    }

    /**
     * Returns this so calls can chain, as in put("startTime", a).put("endTime", b); JSON errors
     * surface at once as IllegalArgumentException.
     */
    public RoomRequest<T> put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    protected final JSONObject buildParams(JSONObject root) {
        try {
            root.put("roomId", session.getRoomId());
            root.put("pwd", session.getPwd());
            root.put("nickName", session.getNickName());
            // A null roomIdType puts null, which org.json treats as removing the key, so the body
            // then has no roomIdType.
            root.put("roomIdType", session.getRoomIdType() == null ? null : session.getRoomIdType().name());
            // Params are copied after the login fields, so a param with the same key, e.g.
            // "roomId", replaces the session's value.
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                root.put(key, params.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return root;
    }

    @Override
    protected final String getActionName() {
        return actionName;
    }
}
