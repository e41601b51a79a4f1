/*
 * Turns each room call of a session into a RoomRequest named by its server action, adds the call's
 * own params and a fresh response object, and submits it through send. The request carries the
 * session, so every call posts the session's login data. The response object it is given is the
 * one the callback later receives.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.api.request.RoomRequest;
import com.taldelor.live.core.api.response.AuthResponse;
import com.taldelor.live.core.api.response.ClientUrlResponse;
import com.taldelor.live.core.api.response.LiveContextResponse;
import com.taldelor.live.core.api.response.LiveStatusResponse;
import com.taldelor.live.core.api.response.RecordResponse;
import com.taldelor.live.core.api.response.VideoUrlResponse;
import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.task.TaskManager;

/**
 * The room calls of GLRoomSession as HTTP requests; each response goes to the given callback on
 * the main thread.
 */
final class RoomService {

    /**
     * The shared TaskManager, not GLConfig's: a room request may wait for the route lookup that
     * GLConfig's single worker runs.
     */
    private final TaskManager taskManager = TaskManager.getInstance();

    void auth(GLRoomSession session, ApiCallback callback) {
        send(new RoomRequest<AuthResponse>("Auth", session, new AuthResponse()), callback);
    }

    void getLiveContext(GLRoomSession session, ApiCallback callback) {
        send(new RoomRequest<LiveContextResponse>("GetLiveContext", session, new LiveContextResponse()), callback);
    }

    void getClientUrl(GLRoomSession session, ApiCallback callback) {
        send(new RoomRequest<ClientUrlResponse>("GetClientUrl", session, new ClientUrlResponse()), callback);
    }

    /**
     * force asks for another CDN's urls than the last ones.
     */
    void getVideoUrl(GLRoomSession session, boolean force, ApiCallback callback) {
        send(new RoomRequest<VideoUrlResponse>("GetVideoUrl", session, new VideoUrlResponse())
                .put("force", force), callback);
    }

    void setLiveStatus(GLRoomSession session, LiveStatus liveStatus, ApiCallback callback) {
        // The status is sent as its int value, e.g. STARTED as 1.
        send(new RoomRequest<LiveStatusResponse>("SetLiveStatus", session, new LiveStatusResponse())
                .put("status", liveStatus.getValue()), callback);
    }

    void setRecordingTime(GLRoomSession session, long startTime, long endTime, ApiCallback callback) {
        send(new RoomRequest<RecordResponse>("SetRecordingTime", session, new RecordResponse())
                .put("startTime", startTime).put("endTime", endTime), callback);
    }

    void addPlayRecord(GLRoomSession session, long startTime, long endTime, ApiCallback callback) {
        // Same body as setRecordingTime; only the action name differs.
        send(new RoomRequest<RecordResponse>("AddPlayRecord", session, new RecordResponse())
                .put("startTime", startTime).put("endTime", endTime), callback);
    }

    /**
     * The callback is set before the request is submitted, because DeliverResultRunnable hands the
     * result only to a callback already on the request and drops it otherwise. The result passed
     * to execute is the same object the request parses into.
     */
    private <R extends ResponseResult> void send(RoomRequest<R> request, ApiCallback callback) {
        request.setCallback(callback);
        taskManager.execute(request, request.getResult());
    }
}
