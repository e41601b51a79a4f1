package com.taldelor.live.core.utils;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.request.AddLogRequest;
import com.taldelor.live.core.task.TaskManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures load times and reports them and the periodic player/publisher figures as log lines
 * (AddLogRequest). Load-time types: 0 player open, 1 publisher connect, 3 chat socket connect,
 * 4 chat login.
 */
public class StatisticManager {

    /**
     * Own worker, so reports never hold up the room requests on the shared TaskManager.
     */
    private static final TaskManager taskManager = new TaskManager();

    private GLRoomSession roomSession;

    /**
     * Start time (ms) per "type url" of every measurement still open.
     */
    private final Map<String, Long> loadStartTimes = new HashMap<String, Long>();

    public StatisticManager() {
    }

    public StatisticManager(GLRoomSession roomSession) {
        this.roomSession = roomSession;
    }

    public void setRoomSession(GLRoomSession roomSession) {
        this.roomSession = roomSession;
    }

    /**
     * A second begin for the same type and url restarts the measurement.
     */
    public void beginLoadTimeStatistic(int type, String url) {
        synchronized (loadStartTimes) {
            loadStartTimes.put(type + " " + url, System.currentTimeMillis());
        }
    }

    public void cancelLoadTimeStatistic(int type, String url) {
        synchronized (loadStartTimes) {
            loadStartTimes.remove(type + " " + url);
        }
    }

    /**
     * Returns the time (ms) since the matching begin and reports it; 0, with no report, when no
     * measurement is open.
     */
    public long endLoadTimeStatistic(int type, String url, boolean success) {
        Long startTime;
        synchronized (loadStartTimes) {
            startTime = loadStartTimes.remove(type + " " + url);
        }
        if (startTime == null) {
            return 0;
        }
        long loadTime = System.currentTimeMillis() - startTime;

        JSONObject text = new JSONObject();
        try {
            text.put("event", "loadTime");
            text.put("type", type);
            text.put("url", url);
            text.put("success", success);
            text.put("loadTime", loadTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(text);
        return loadTime;
    }

    /**
     * Averages over duration ms of playing.
     */
    public void sendPlayerStatistic(int bitrate, int delay, int videoBufferCount, int duration) {
        JSONObject text = new JSONObject();
        try {
            text.put("event", "player");
            text.put("bitrate", bitrate);
            text.put("delay", delay);
            text.put("videoBufferCount", videoBufferCount);
            text.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(text);
    }

    /**
     * Averages over duration ms of publishing.
     */
    public void sendPublisherStatistic(int bitrate, int bufferingSize, int duration) {
        JSONObject text = new JSONObject();
        try {
            text.put("event", "publisher");
            text.put("bitrate", bitrate);
            text.put("bufferingSize", bufferingSize);
            text.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(text);
    }

    /**
     * Adds the room id and posts the line with the session's access token.
     */
    private void send(JSONObject text) {
        GLRoomSession session = this.roomSession;
        if (session != null) {
            try {
                text.put("roomId", session.getRoomId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AddLogRequest request = new AddLogRequest(text.toString());
        request.setSession(session);
        taskManager.execute(request, request.getResult());
    }
}
