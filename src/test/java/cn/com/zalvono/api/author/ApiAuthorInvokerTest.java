/*
 * Drives ApiAuthorInvoker against a JDK HttpServer on a free loopback port. One test checks that a
 * 500 reply and a 200 reply with a non-JSON body both end as a failure with no result. The other
 * holds the request open on the server so stop can be called mid-request, then checks that the
 * invoker ends stopped and failed and that a second stop returns false. Two latches coordinate the
 * test thread and the server's handler thread.
 */
package cn.com.zalvono.api.author;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.com.zalvono.api.author.cofig.ConfigurationAuthor;
import cn.com.zalvono.api.author.entity.BaseAuthorRet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ApiAuthorInvoker's failure paths, each against a one-off local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiAuthorInvokerTest {
    /**
     * Replaced by each invoker() call. tearDown stops the last one.
     */
    private HttpServer server;
    /**
     * Counted down once the handler has the request, so stop is not called before the request is
     * in flight.
     */
    private final CountDownLatch received = new CountDownLatch(1);
    /**
     * Holds the blocking handler open. tearDown releases it, so the server thread is not left
     * waiting for up to 20 s.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @After
    public void tearDown() {
        // Releases the handler before the server is stopped.
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void non200AndUnparsableRepliesFailWithoutResult() throws Exception {
        // invoke runs synchronously on the test thread, so the state can be checked right after it
        // returns.
        ApiAuthorInvoker<BaseAuthorRet> non200 = invoker(reply(500, "{\"error\":\"1\",\"message\":\"ok\"}"));
        non200.invoke();
        assertTrue(non200.isFail());
        assertFalse(non200.isSuccess());
        assertNull(non200.getRet());
        // Stopped here because the next invoker() call overwrites server with a new instance on a
        // new port.
        server.stop(0);

        // A 200 status whose body is not JSON.
        ApiAuthorInvoker<BaseAuthorRet> garbage = invoker(reply(200, "<html>busy</html>"));
        garbage.invoke();
        assertTrue(garbage.isFail());
        assertFalse(garbage.isSuccess());
        assertNull(garbage.getRet());
    }

    @Test
    public void stopDuringRequestAbortsIt() throws Exception {
        // Sends no response. It waits up to 20 s for release and then closes, which keeps the
        // request open while the test calls stop.
        final ApiAuthorInvoker<BaseAuthorRet> invoker = invoker(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                received.countDown();
                try {
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that await cleared.
                    Thread.currentThread().interrupt();
                }
                ex.close();
            }
        });
        // invoke blocks, so it runs on its own thread and the test thread stays free to call stop.
        Thread call = new Thread(new Runnable() {
            @Override
            public void run() {
                invoker.invoke();
            }
        });
        call.start();
        // Fails the test if the request has not reached the server within 10 s.
        assertTrue(received.await(10, TimeUnit.SECONDS));

        assertTrue(invoker.stop());
        // The join waits 10 s, less than the handler's 20 s wait. If the thread has ended by then,
        // it was stop, not the server, that ended the call.
        call.join(10000);
        assertFalse(call.isAlive());
        assertTrue(invoker.isStop());
        assertTrue(invoker.isFail());
        assertFalse(invoker.isSuccess());
        assertNull(invoker.getRet());
        // A second stop returns false.
        assertFalse(invoker.stop());
    }

    private ApiAuthorInvoker<BaseAuthorRet> invoker(HttpHandler handler) throws IOException {
        // Port 0 lets the system pick a free port. Backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("snum", "0000"));
        // The server's root context matches this path, so the handler receives the request.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/checkSerialCode";
        return new ApiAuthorInvoker<BaseAuthorRet>(new ConfigurationAuthor(),
                ApiDataParseAuthorHandler.CHECK_SERIALCODE_HANDLER, url, nvps);
    }

    private static HttpHandler reply(final int status, final String body) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The declared length equals the body's byte count.
                ex.sendResponseHeaders(status, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            }
        };
    }
}
