/*
 * Runs on DNSCache's handler thread. It resolves the URL's domain and, when host info is returned,
 * stores a new IpEntry under that domain in place of any older one, so a failed lookup leaves the
 * map untouched.
 */
package com.taldelor.live.player;

import com.taldelor.live.core.utils.NetworkUtil;
import com.taldelor.live.core.utils.NetworkUtil.HostInfo;

/**
 * CDN域名查询
 *
 */
final class IpRefreshTask implements Runnable {

    private DNSCache cache;
    private String url;

    IpRefreshTask(DNSCache cache, String url) {
        this.cache = cache;
        this.url = url;
    }

    public final void run() {

        String domain = NetworkUtil.getDomainFromUrl(url);

        HostInfo hostInfo = NetworkUtil.getHostInfo(domain);

        if (hostInfo != null) {

            synchronized (cache.ipMap) {
                cache.ipMap.put(domain, new IpEntry(cache, 60, hostInfo));
            }
        }
    }
}
