/*
 * Runs one JSON-over-HTTP POST for a Task and hands the outcome to the main thread. execute calls
 * sendRequest on the caller's worker thread. If no URL was set, sendRequest first blocks until the
 * route config supplies an API base URL. doPost then writes the subclass's buildParams body and
 * reads the reply, which is parsed into the ResponseResult. Every path ends in deliverResult,
 * which sets -101 for a canceled task and posts DeliverResultRunnable to the main looper.
 */
package com.taldelor.live.core.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.api.result.ResponseResult;
import com.taldelor.live.core.api.task.Task;
import com.taldelor.live.core.api.task.TaskResult;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.chat.util.CodecUtils;
import com.taldelor.live.core.utils.UserAgentUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public abstract class BaseRequest<T extends TaskResult> extends Task<T> {
    private static final String TAG = BaseRequest.class.getName();
    private HttpURLConnection connection;
    /**
     * Bound to the main looper, so results are delivered on the UI thread whatever thread executes
     * the request.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null unless setSession or setAuthToken is called; a null token leaves out the
     * Authorization header.
     */
    private String authToken;

    public BaseRequest() {
        super(null);
    }

    public final void setSession(GLRoomSession session) {
        // A null session, or a session without an auth token, keeps any token set earlier.
        if (session != null && session.getAuthToken() != null) {
            this.authToken = session.getAuthToken().getAccessToken();
        }
    }

    public final void setAuthToken(String token) {
        this.authToken = token;
    }

    @Override
    public final TaskResult execute() {
        // Blocks the calling thread for the whole exchange, including any wait for the route
        // config.
        return sendRequest();
    }

    private ResponseResult sendRequest() {
        // Subclasses that set a full URL in their constructor skip the route lookup, and
        // getActionName is then never used.
        if (TextUtils.isEmpty(getUrl())) {
            String apiUrl = GLConfig.getApiUrl();

            // A fresh lock per call; RouteConfigCallback holds the same object and notifies it
            // when the route config callback fires.
            final Object lock = new Object();

            if (TextUtils.isEmpty(apiUrl)) {
                // getRouteConfig is called while holding the lock. A callback on another thread
                // therefore blocks until wait releases the monitor, so it cannot notify before
                // this thread waits. If the callback runs synchronously on this thread,
                // re-checking getApiUrl avoids waiting for a notify that has already happened.
                synchronized (lock) {
                    GLConfig.getRouteConfig(new RouteConfigCallback(this, lock));
                    try {
                        if (TextUtils.isEmpty(GLConfig.getApiUrl())) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            apiUrl = GLConfig.getApiUrl();

            if (TextUtils.isEmpty(apiUrl)) {
                // -103 means no API base URL could be obtained, and no HTTP call is made.
                getResult().setCode(-103);
                deliverResult();
                return (ResponseResult) getResult();
            }

            // For example, base "B" and action "AddLog" give "B/AddLog".
            setUrl(apiUrl + "/" + getActionName());
        }

        try {
            ((ResponseResult) getResult()).parseBody(doPost());
        } catch (Exception e) {
            e.printStackTrace();
            getResult().setCode(-102);
        }

        deliverResult();
        return (ResponseResult) getResult();
    }

    private void deliverResult() {
        // Cancellation overrides whatever code the request produced, including -102 and -103.
        if (isCanceled()) {
            // 已取消的请求，其结果对外统一表示为"请求被取消"
            getResult().setCode(-101);
        }

        // 回调给主线程
        handler.post(new DeliverResultRunnable(this));
    }

    private String doPost() {
        OutputStream out = null;
        InputStream in = null;
        try {
            URL url = new URL(getUrl());

            // The TLS socket factory becomes the process-wide default for HttpsURLConnection
            // before openConnection. This and every later HTTPS connection in the process then use
            // a trust manager that delegates to the platform defaults.
            if (getUrl().startsWith("https")) {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{new DefaultTrustManager(this)}, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            }
            // The connection field is assigned and given 30-second connect and read timeouts while
            // holding this request's own monitor.
            synchronized (this) {

                this.connection = (HttpURLConnection) url.openConnection();
                this.connection.setConnectTimeout(30 * 1000); // 30s 连接超时
                this.connection.setReadTimeout(30 * 1000); // 30s 读取响应超时
            }
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);

            this.connection.setRequestMethod("POST");
            this.connection.addRequestProperty("Accept", "application/json");
            this.connection.addRequestProperty("Content-Type", "application/json");
            this.connection.addRequestProperty("User-Agent", UserAgentUtil.USER_AGENT);
            if (this.authToken != null)
                this.connection.addRequestProperty("Authorization", CodecUtils.nullToEmptyString(authToken));

            this.connection.connect();

            out = this.connection.getOutputStream();

            // 发送请求参数
            JSONObject requestParams = this.buildParams(new JSONObject());
            TaldelorLog.d(TAG, this.getUrl());
            TaldelorLog.d(TAG, "params: " + requestParams.toString());

            // 发送请求
            byte[] params = CodecUtils.toUtf8Bytes(requestParams.toString());
            out.write(params, 0, params.length);

            // 获取响应
            int code = this.connection.getResponseCode();
            // Any status other than 200 is turned into an exception, so it lands in the catch
            // below and doPost returns null.
            if (code != HttpURLConnection.HTTP_OK) {
                TaldelorLog.d(TAG, "http failed: " + code);
                throw new NullPointerException();
            }

            in = this.connection.getInputStream();

            // Reads with the platform default charset. readLine drops line breaks, so a body of
            // "{", newline, "}" becomes "{}".
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();

            String str = null;
            while ((str = reader.readLine()) != null) {
                builder.append(str);
            }

            String responseBody = builder.toString();
            TaldelorLog.d(TAG, "resp: " + responseBody);

            return responseBody;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The connection is disconnected after both streams are closed, on success and on
            // failure alike.
            if (this.connection != null)
                this.connection.disconnect();
        }
    }

    protected abstract String getActionName();

    protected abstract JSONObject buildParams(JSONObject root);
}
