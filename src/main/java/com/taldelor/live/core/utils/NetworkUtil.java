package com.taldelor.live.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host name helpers for the player's DNS cache.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * The host part of the url, e.g. "a.b.com" for "rtmp://a.b.com/live/1"; null for an empty url.
     */
    public static String getDomainFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /**
     * Resolves the domain on the calling thread. Returns null for an empty domain or when the
     * lookup fails.
     */
    public static HostInfo getHostInfo(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        try {
            InetAddress address = InetAddress.getByName(domain);
            HostInfo info = new HostInfo();
            info.ip = address.getHostAddress();
            info.canonicalName = address.getCanonicalHostName();
            return info;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One resolved address of a domain and the canonical name it resolved to.
     */
    public static class HostInfo {
        public String ip;
        public String canonicalName;
    }
}
