package com.elmetra.shopping.android.client.viewlayer.main;

import com.elmetra.shopping.android.client.datalayer.api.FileCache;
import com.elmetra.shopping.android.client.datalayer.entity.model.StartPageModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloadTask implements Runnable {
    final StartPageModel pageModel;
    final StartPageCallback callback;

    ImageDownloadTask(StartPageCallback callback, StartPageModel pageModel) {
        this.callback = callback;
        this.pageModel = pageModel;
    }

    @Override
    public final void run() {
        String imageUrl = this.pageModel.getUrl();
        if (imageUrl != null) {
            try {
                File imgFile = FileCache.getCacheFile(imageUrl);
                URL url = new URL(imageUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setDoInput(true);
                con.connect();
                InputStream is = con.getInputStream();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                byte[] temp = new byte[1024];
                while (true) {
                    int size = is.read(temp);
                    if (size <= 0) {
                        break;
                    }
                    bos.write(temp, 0, size);
                }
                is.close();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
