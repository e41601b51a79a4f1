/*
 * Prepares shared socket.io options once, in the static initializer, and builds sockets from them.
 * The initializer installs the OkHttp WebSocket factory, sets a TLS default for HttpsURLConnection
 * and fills the options. If TLS setup fails, options stay null and createSocket returns null for
 * every URL.
 */
package com.taldelor.live.core.socketIO;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SocketFactory {
    private static IO.Options options;

    static {
        IO.setDefaultOkHttpWebSocketFactory(new SocketEngineFactory());

        network: {
            SSLContext sc;
            try {
                sc = SSLContext.getInstance("TLS");
                TrustManager trustManager = new SocketTrustManager();
                sc.init(null, new TrustManager[]{trustManager}, null);
            } catch (Exception e) {
                e.printStackTrace();
                break network;
            }

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            options = new IO.Options();
            // forceNew gives each socket its own manager instead of sharing one per URL; WebSocket
            // is tried before polling.
            options.forceNew = true;
            options.callFactory = new OkHttpCallFactory();
            options.transports = new String[]{"websocket", "polling"};
        }
    }

    public static Socket createSocket(String url) {
        if (options != null) {
            try {
                return IO.socket(url, options);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
