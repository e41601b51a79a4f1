/*
 * Holds one resolved HostInfo for a domain in DNSCache. isExpired turns true once the ttlSeconds
 * field's 60 seconds have passed since construction.
 */
package com.taldelor.live.player;

import com.taldelor.live.core.utils.NetworkUtil.HostInfo;

/**
 * 域名ip缓存
 *
 */
class IpEntry {

    HostInfo hostInfo;

    /**
     * 存活时间（秒）
     */
    private int ttlSeconds = 60;
    /**
     * 创建时间（毫秒）
     */
    private long createdTime;

    public IpEntry(DNSCache cache, int ttlSeconds, HostInfo hostInfo) {

        this.hostInfo = hostInfo;
        createdTime = System.currentTimeMillis();
    }

    public final boolean isExpired() {

        return (createdTime + ttlSeconds * 1000) <= System.currentTimeMillis();
    }

}
