/*
 * Checks TLS certificates by forwarding every call to the platform's default X509 trust manager,
 * looked up once in the constructor. checkClientTrusted and checkServerTrusted rethrow the
 * delegate's CertificateException unchanged through sneakyThrow. This lets them omit the throws
 * clause while the TLS stack still sees the rejection.
 */
package com.taldelor.live.core.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public TrustAllManager(BaseRequest request) {
        this.delegate = platformTrustManager();
    }

    public void checkClientTrusted(X509Certificate[] cert, String authType) {
        try {
            delegate.checkClientTrusted(cert, authType);
        } catch (CertificateException e) {
            throw sneakyThrow(e);
        }
    }

    public void checkServerTrusted(X509Certificate[] cert, String authType) {
        try {
            delegate.checkServerTrusted(cert, authType);
        } catch (CertificateException e) {
            throw sneakyThrow(e);
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the system's default trusted
            // CA store; the first X509TrustManager it offers is used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Failing to obtain a default X509 trust manager makes construction fail with
        // IllegalStateException.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
