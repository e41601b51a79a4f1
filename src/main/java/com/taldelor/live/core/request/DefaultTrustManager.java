/*
 * Subclass of TrustAllManager that adds no behavior; BaseRequest installs it for HTTPS requests.
 */
package com.taldelor.live.core.request;

final class DefaultTrustManager extends TrustAllManager {
    DefaultTrustManager(BaseRequest request) {
        super(request);
    }
}
