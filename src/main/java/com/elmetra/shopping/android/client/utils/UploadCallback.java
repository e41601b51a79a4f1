/*
 * Receives the reply body from UploadTask, or null when the POST failed or did not return status
 * 200.
 */
package com.elmetra.shopping.android.client.utils;

public interface UploadCallback {
    void onResult(String result);
}
