/*
 * Handles the start page API reply. When the splash is of type 2 with a non-empty URL, it
 * downloads that image on a background thread, clears the in-memory splash cache and saves the URL
 * under "loadingUrl". Other types, a null model or an empty URL leave the stored splash unchanged.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.StartPageModel;

final class StartPageCallback extends ApiCallback {
    final MainActivity activity;

    StartPageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        StartPageModel startPageModel = (StartPageModel) entity;
        if (startPageModel != null && startPageModel.getType() == 2 && !TextUtils.isEmpty(startPageModel.getUrl())) {
            // The download is not awaited. The URL is saved at once, so the stored URL can point
            // to a file still being written, or one deleted after a failed copy.
            new Thread(new ImageDownloadTask(this, startPageModel)).start();
            Context context = this.activity;
            String url = startPageModel.getUrl();
            if (url != null) {
                // The cached splash held in MyApplication is dropped, so the next read cannot
                // reuse the old image.
                MyApplication.loadingCache = null;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit();
            // commit writes synchronously, so the new URL is on disk before onSuccess returns.
            editor.putString("loadingUrl", url);
            editor.commit();
        }
    }

    @Override
    public final void onFailure() {
    }
}
