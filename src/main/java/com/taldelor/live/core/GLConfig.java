/*
 * Process-wide configuration and lookup cache for the live service. The route api URL, the app
 * token and the server URL are each fetched at most once while cached. The chain runs getServerUrl
 * → getAppToken → getRouteConfig, each step sent through the shared TaskManager. The package
 * callbacks write results back into the static fields. Every result reaches the caller through
 * postCallback, which runs it on the Android main thread.
 */
package com.taldelor.live.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldelor.live.core.task.TaskManager;
import com.taldelor.live.core.request.RouteConfigRequest;
import com.taldelor.live.core.api.request.ServerUrlRequest;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.ServerUrl;

public class GLConfig {

    /**
     * Executor shared by every request in this class and by the package callbacks that send
     * follow-up requests.
     */
    static TaskManager client = new TaskManager();
    /**
     * Bound to the main looper, so every GLConfig callback runs on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    public static String appkey;
    public static String accessSecret;
    public static String companyId;
    /**
     * Base url of the live service's route and log endpoints ("http://host/liveApi/"), from the
     * app's setting; see GLCore.init.
     */
    public static String serviceUrl;
    static String apiUrl;
    static ServerUrl serverUrl;
    static AuthToken authToken;

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void getAppToken(Callback<AuthToken> callback) {
        // A cached token that has not expired is returned straight away, still posted
        // asynchronously with code 200.
        if (authToken != null && !authToken.isExpired()) {
            postCallback(callback, authToken, 200);
            return;
        }
        // A placeholder token with user status -1 is stored before the request starts.
        // AppTokenCallback resets it to null if the route lookup fails.
        authToken = new AuthToken();
        authToken.setUserStatus(-1);
        getRouteConfig(new AppTokenCallback(callback));
    }

    public static AuthToken getAuthToken() {
        return authToken;
    }

    public static void getRouteConfig(final Callback<String> callback) {
        // Once apiUrl is non-empty it is reused without another route request.
        if (!TextUtils.isEmpty(apiUrl)) {
            postCallback(callback, apiUrl, 200);
            return;
        }
        RouteConfigRequest request = new RouteConfigRequest(appkey);
        request.setCallback(new RouteCallback(callback));
        client.execute(request, request.getResult());
    }

    public static ServerUrl getServerUrl() {
        return serverUrl;
    }

    public static void getServerUrl(final GLRoomSession session,
            final Callback<ServerUrl> callback) {
        // A cached server URL is returned whatever session is passed, because it is shared
        // process-wide.
        if (serverUrl != null) {
            postCallback(callback, serverUrl, 200);
            return;
        }
        ServerUrlRequest request = new ServerUrlRequest();
        // A valid session's own access token authorises the request. Otherwise the request waits
        // for an app token.
        if (session != null && session.isValid()) {
            request.setAuthToken(session.getAuthToken().getAccessToken());
            fetchServerUrl(request, callback);
        } else {
            // no valid session: fetch an app token first
            getAppToken(new AccessTokenCallback(callback, request));
        }
    }

    static void fetchServerUrl(ServerUrlRequest request,
            final Callback<ServerUrl> callback) {
        request.setCallback(new ServerUrlCallback(callback));
        client.execute(request, request.getResult());
    }

    /**
     * Delivery is always deferred to a later main-thread pass, even for cached values. A null
     * callback drops the result.
     */
    static void postCallback(Callback callback, Object result,
            int errCode) {
        if (null != callback) {
            handler.post(new CallbackRunnable(callback, result, errCode));
        }
    }

    public interface Callback<T> {
        public void onCallback(T result, int resultCode);
    }
}
