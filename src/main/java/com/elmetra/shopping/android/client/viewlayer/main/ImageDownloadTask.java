/*
 * Downloads the splash image from the start page model's URL into a file cache entry named for
 * that URL, on the thread that runs it. StartPageCallback starts it on a new thread. With a null
 * URL nothing happens.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import com.elmetra.shopping.android.client.datalayer.api.FileCache;
import com.elmetra.shopping.android.client.datalayer.entity.model.StartPageModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;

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
            // The cache path depends only on the URL, so the same URL overwrites the previous
            // file.
            File imgFile = FileCache.getCacheFile(imageUrl);
            HttpURLConnection con = null;
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                URL url = new URL(imageUrl);
                con = (HttpURLConnection) url.openConnection();
                con.setDoInput(true);
                con.connect();
                is = con.getInputStream();
                bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                // Copies the stream in 1024-byte chunks. A 2500-byte image takes chunks of 1024,
                // 1024 and 452, and the next read ends the loop.
                byte[] temp = new byte[1024];
                while (true) {
                    int size = is.read(temp);
                    // read returns -1 at end of stream, so any size of 0 or less stops the copy.
                    if (size <= 0) {
                        break;
                    }
                    bos.write(temp, 0, size);
                }
                // Closing the output stream flushes the buffer. The file is complete only after
                // this line.
                is.close();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A download cut off once the file was opened leaves no part of it for the next
                // splash.
                if (bos != null) {
                    ImagePicker.closeQuietly(bos);
                    imgFile.delete();
                }
            } finally {
                // The input stream and connection are released whether or not the copy worked.
                ImagePicker.closeQuietly(is);
                if (con != null) {
                    con.disconnect();
                }
            }
        }
    }
}
