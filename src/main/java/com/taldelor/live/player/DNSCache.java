/*
 * Caches resolved host information per stream domain and rewrites stream URLs to point at a CDN
 * node IP. getCdnUrl reads the map, and on a miss or an expired entry it posts an IpRefreshTask to
 * a dedicated HandlerThread and returns the URL unchanged. A rewritten URL therefore appears only
 * when a later call finds the fresh entry. The entry's canonical name selects the CdnProvider that
 * rebuilds the URL.
 */
package com.taldelor.live.player;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.taldelor.live.core.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class DNSCache {

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    final Map<String, IpEntry> ipMap;

    private static CdnProvider[] cdns = CdnProvider.values();

    /**
     * String.matches needs the whole canonical name to match, which is why the patterns begin with
     * .*. Providers with a null pattern are never matched, and when nothing matches the result is
     * UnKnown, which leaves URLs unchanged.
     */
    private CdnProvider findCDNProvider(String url) {
        if (!TextUtils.isEmpty(url)) {

            for (CdnProvider cdn : cdns) {
                String pattern = cdn.getPattern();
                if (!TextUtils.isEmpty(pattern) && url.matches(pattern)) {
                    return cdn;
                }
            }

            return CdnProvider.UnKnown;
        }
        else {
            return CdnProvider.UnKnown;
        }
    }

    public DNSCache() {

        mHandlerThread = new HandlerThread("com.taldelor.live.player.dns");
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper());

        ipMap = new HashMap<String, IpEntry>();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
    }

    private static DNSCache sIntance = null;

    public static DNSCache getInstance() {

        if (sIntance == null) {
            sIntance = new DNSCache();
        }

        return sIntance;
    }

    public String getCdnUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String domain = NetworkUtil.getDomainFromUrl(url);

        IpEntry entry;

        synchronized (this) {
            entry = ipMap.get(domain);
        }

        if (entry == null || entry.isExpired()) {
            refreshIP(url);
        }
        else {
            CdnProvider provider = findCDNProvider(entry.hostInfo.canonicalName);
            return provider.buildUrl(url, entry.hostInfo.ip);
        }

        return url;
    }

    public void refreshIP(String url) {

        mHandler.post(new IpRefreshTask(this, url));
    }

}
