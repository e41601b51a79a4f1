/*
 * Totals the bytes under a directory tree, and deletes the entries directly inside Glide's photo
 * cache directory.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public final class CacheUtils {

    /**
     * Recurses into subdirectories and sums file lengths. Any exception, for example from
     * listFiles returning null, stops the walk of that directory and keeps what was summed so far.
     */
    public static long getDirectorySize(File directory) {
        long size = 0;

        try {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getDirectorySize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void clearGlideCache(Context context) {
        File path = Glide.getPhotoCacheDir(context);
        if (null != path && path.exists() && path.isDirectory()) {
            // Only top-level entries are deleted; File.delete fails on a non-empty subdirectory,
            // which then remains.
            for (File file : path.listFiles()) {
                file.delete();
            }
        }
    }
}
