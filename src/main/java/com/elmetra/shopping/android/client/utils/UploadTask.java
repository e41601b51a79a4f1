/*
 * Sends a multipart entity by POST on an AsyncTask background thread, then passes the reply body
 * to an UploadCallback on the main thread. setCallback must be called before execute, because
 * onPostExecute calls the callback without a null check. The static parse method maps a reply text
 * to a type with Gson.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class UploadTask extends AsyncTask {

    private Context context;
    private String url;
    private MultipartEntity entity;
    private UploadCallback callback;

    public UploadTask(Context context, String url, MultipartEntity entity) {
        this.context = context;
        this.url = url;
        this.entity = entity;
    }

    /**
     * Returns the body only for status 200; any other status or an exception gives null. A new
     * client is created per call, and its connection manager is shut down in finally.
     */
    private String postRequest() {

        Log.i("myLog", "uri==" + url);
        HttpPost httpRequest = new HttpPost(url);
        String strResult = null;
        HttpClient client = new DefaultHttpClient();

        try {

            // Asks the server for a JSON reply, the form that parse expects.
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setEntity(entity);
            HttpResponse httpResponse = client.execute(httpRequest);
            Log.e("myLog", httpRequest.getURI() + "");
            // 发送完成，获取服务器返回数据
            Log.i("myLog", "resultcode == " + httpResponse.getStatusLine().getStatusCode());
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                strResult = EntityUtils.toString(httpResponse.getEntity());
                Log.i("myLog", "result == " + strResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            strResult = null;
        } finally {
            client.getConnectionManager().shutdown();
        }
        return strResult;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return postRequest();
    }

    /**
     * The reply parsed into type; null for an empty reply or one that is not JSON, such as an error
     * page, so the callback takes its failure branch.
     */
    public static <T> T parse(String reply, Class<T> type) {
        try {
            return new Gson().fromJson(reply, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public final void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // doInBackground returns only postRequest's String or null, so this cast does not fail.
        String strResult = (String) result;
        super.onPostExecute(result);
        this.callback.onResult(strResult);
    }

}
