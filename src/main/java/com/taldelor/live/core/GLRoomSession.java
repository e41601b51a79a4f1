/*
 * Holds one live room's identity (room id, password, nickname and id type) and the results fetched
 * for it. Each request method sends the call to the shared RoomService with a package callback
 * that caches any returned data on this session before calling the user's callback. auth must
 * succeed before isValid is true and before getAuthToken returns a token; GLConfig.getServerUrl
 * uses that token when the session is valid. destroy drops the auth state; release also drops the
 * service and caches, leaving the instance unusable.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.ClientUrl;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.VideoQualityUrl;

import java.util.concurrent.atomic.AtomicBoolean;

public class GLRoomSession {

    private String roomId;
    private String pwd;
    private String nickName;
    private RoomIdType roomIdType = RoomIdType.TALDELOR;
    AuthToken authToken;
    LiveContext liveContext;
    ClientUrl clientUrl;
    /**
     * Set true only by AuthCallback on code 200 and set false by destroy. release replaces it with
     * null, after which isValid throws NullPointerException.
     */
    AtomicBoolean valid = new AtomicBoolean(false);
    private RoomService service;

    /**
     * The no-arg form passes a null roomIdType, which replaces the TALDELOR field default.
     */
    public GLRoomSession() {
        this(null, null, null, null);
    }

    public GLRoomSession(String roomId, String pwd, String nickName, RoomIdType roomIdType) {
        super();
        this.roomId = roomId;
        this.pwd = pwd;
        this.nickName = nickName;
        this.roomIdType = roomIdType;
        // Every session shares the instance that RoomServiceFactory.getInstance returns.
        this.service = RoomServiceFactory.getInstance();
    }

    public void addPlayRecord(long startTime, long endTime, Callback<Void> callback) {
        // The record callbacks pass only the result code and a null data value.
        service.addPlayRecord(this, startTime, endTime, new PlayRecordCallback(this,callback));
    }

    public void auth(Callback<AuthToken> callback) {
        service.auth(this, new AuthCallback(this, callback));
    }

    /**
     * Only the auth state is cleared here. The cached client URL and live context stay until
     * release.
     */
    public void destroy() {
        authToken = null;
        valid.set(false);
    }

    /**
     * Equality uses only the four identity fields. Tokens, cached results and validity are
     * ignored, so two sessions for the same room compare equal whatever their state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GLRoomSession that = (GLRoomSession) o;

        if (!(roomId != null ? roomId.equals(that.roomId) : that.roomId == null)) return false;
        if (!(pwd != null ? pwd.equals(that.pwd) : that.pwd == null)) return false;
        if (!(nickName != null ? nickName.equals(that.nickName) : that.nickName == null)) return false;
        return roomIdType == that.roomIdType;

    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    public ClientUrl getClientUrl() {
        return clientUrl;
    }

    public void getClientUrl(Callback<ClientUrl> callback) {
        service.getClientUrl(this, new ClientUrlCallback(this, callback));
    }

    public LiveContext getLiveContext() {
        return liveContext;
    }

    public void getLiveContext(Callback<LiveContext> callback) {
        service.getLiveContext(this, new LiveContextCallback(this, callback));
    }

    public String getNickName() {
        return nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomIdType getRoomIdType() {
        return roomIdType;
    }

    /**
     * force is passed straight to the service. The returned video URL is not cached on the
     * session.
     */
    public void getVideoUrl(boolean force, Callback<VideoQualityUrl> callback) {
        service.getVideoUrl(this, force, new VideoUrlCallback(this, callback));
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals. Changing any of them through the setters
        // changes the hash, so a session used as a map key or set member must not be changed while
        // it is stored there.
        int result = roomId != null ? roomId.hashCode() : 0;
        result = 31 * result + (pwd != null ? pwd.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (roomIdType != null ? roomIdType.hashCode() : 0);
        return result;
    }

    public boolean isValid() {
        return valid.get();
    }

    public void release() {
        destroy();
        // After this, every request method fails with NullPointerException because service is
        // null.
        service = null;
        clientUrl = null;
        liveContext = null;
        valid = null;
    }

    public void setLiveStatus(LiveStatus liveStatus, Callback<Void> callback) {
        service.setLiveStatus(this, liveStatus, new LiveStatusCallback(this,callback));
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRecordingTime(long startTime, long endTime, Callback<Void> callback) {
        service.setRecordingTime(this, startTime, endTime, new RecordingTimeCallback(this, callback));
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomIdType(RoomIdType roomIdType) {
        this.roomIdType = roomIdType;
    }

    /**
     * resultCode comes first and data second, the reverse of GLConfig.Callback.
     */
    public interface Callback<T> {
        public void onFinish(int resultCode, T data);
    }


}
