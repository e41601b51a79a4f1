/*
 * Lists CDN vendors, each with an optional regex matched against a resolved canonical host name
 * and a buildUrl that rewrites a stream URL to reach a node IP directly; vendors without an
 * override return the URL unchanged.
 */
package com.taldelor.live.player;

import android.net.Uri;

/**
 * CDN 服务商
 *
 */
enum CdnProvider {
    ChinaCenter(".*(ourdvs.net|ourdvs.com)$") {
        @Override
        public String buildUrl(String url, String ip) {
            Uri uri = Uri.parse(url);
            String query = uri.getEncodedQuery();
            return String.format("%s://%s%s?wsHost=%s&wsiphost=ipdbm%s",
                    uri.getScheme(), ip, uri.getPath(), uri.getHost(),
                    query == null ? "" : "&" + query);
        }
    },
    GoSun(null),
    Dnion(".*(tlgslb.com|fastcdn.com$)") {
        @Override
        public String buildUrl(String url, String ip) {
            Uri uri = Uri.parse(url);
            String query = uri.getEncodedQuery();
            return String.format("%s://%s/%s%s%s",
                    uri.getScheme(), ip, uri.getHost(), uri.getPath(),
                    query == null ? "" : "?" + query);
        }
    },
    UnKnown(null)
    ;

    public String buildUrl(String url, String ip) {
        return url;
    }

    private String pattern;

    CdnProvider(String pattern) {
        this.pattern = pattern;
    }

    public final String getPattern () {
        return pattern;
    }

}
