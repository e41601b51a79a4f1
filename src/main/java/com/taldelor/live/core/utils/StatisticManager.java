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
        send("event", "loadTime", "type", type, "url", url, "success", success, "loadTime", loadTime);
        return loadTime;
    }

    /**
     * Averages over duration ms of playing.
     */
    public void sendPlayerStatistic(int bitrate, int delay, int videoBufferCount, int duration) {
        send("event", "player", "bitrate", bitrate, "delay", delay, "videoBufferCount", videoBufferCount,
                "duration", duration);
    }

    /**
     * Averages over duration ms of publishing.
     */
    public void sendPublisherStatistic(int bitrate, int bufferingSize, int duration) {
        send("event", "publisher", "bitrate", bitrate, "bufferingSize", bufferingSize, "duration", duration);
    }

    /**
     * Builds the line from key/value pairs plus the room id and posts it with the session's access
     * token.
     */
    private void send(Object... keysAndValues) {
        GLRoomSession session = this.roomSession;
        JSONObject text = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                text.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            if (session != null) {
                text.put("roomId", session.getRoomId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AddLogRequest request = new AddLogRequest(text.toString());
        request.setSession(session);
        taskManager.execute(request, request.getResult());
    }
}
