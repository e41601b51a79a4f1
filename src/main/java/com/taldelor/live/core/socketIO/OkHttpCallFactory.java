package com.taldelor.live.core.socketIO;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTP calls of the socket's polling transport. Certificates are checked by the platform's trust
 * manager, as SocketTrustManager does.
 */
final class OkHttpCallFactory implements Call.Factory {

    /**
     * Shared with SocketEngineFactory. The read timeout outlasts a long-polling request.
     */
    static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(1, TimeUnit.MINUTES)
            .build();

    @Override
    public final Call newCall(Request request) {
        return client.newCall(request);
    }
}
