/*
 * Maps a URL to a file in a "loading" folder under the app cache directory, creating the folder on
 * demand. The file name comes from PriceFormatter.md5 of the URL. One such path is kept in
 * MyApplication.loadingCache.
 */
package com.elmetra.shopping.android.client.datalayer.api;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.io.File;

/**
 * 启动页图片的本地缓存，文件名为地址的 md5。
 */
public final class FileCache {

	public static File getCacheFile(String url) {
		File dir = new File(MyApplication.getInstance().getCacheDir(), "loading");
		dir.mkdirs();
		return new File(dir, PriceFormatter.md5(url));
	}

	public static String getCachedPath(String url) {
		if (MyApplication.loadingCache == null) {
			MyApplication.loadingCache = getCacheFile(url).getAbsolutePath();
		}
		return MyApplication.loadingCache;
	}
}
