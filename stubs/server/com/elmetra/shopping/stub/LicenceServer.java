package com.elmetra.shopping.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the serial-code (licence) server that cn.com.zalvono.api.author checks the app's
 * serial code with (POST {root}/checkSerialCode, a signed url-encoded form).
 * Listens on 127.0.0.1 only. It reads the form the client sends and ALWAYS REFUSES: it licenses
 * no serial code and holds no key to verify a signature with. The reply is the JSON the client
 * parses into BaseAuthorRet: {"error": code, "message": text}, never the success code "1";
 * gzip-compressed when the request accepts gzip.
 */
public class LicenceServer implements HttpHandler {
    public static final String PATH = "/checkSerialCode";
    /** 请求中没有序列号 */
    public static final String NO_SERIAL_CODE = "0002";
    /** 请求没有签名 */
    public static final String NOT_SIGNED = "0003";
    /** 序列号未获授权 */
    public static final String NOT_LICENSED = "0004";

    private final int port;
    private HttpServer server;

    public LicenceServer(int port) {
        this.port = port;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod()) || !PATH.equals(ex.getRequestURI().getPath())) {
                ex.sendResponseHeaders(!"POST".equals(ex.getRequestMethod()) ? 405 : 404, -1);
                return;
            }
            Map<String, String> form = ShopServer.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String snum = form.get("snum");
            String code;
            String message;
            if (isBlank(snum)) {
                code = NO_SERIAL_CODE;
                message = "请求中没有序列号，未通过验证";
            } else if (isBlank(form.get("vsign"))) {
                code = NOT_SIGNED;
                message = "序列号 " + snum + " 的请求没有签名，未通过验证";
            } else {
                code = NOT_LICENSED;
                message = "序列号 " + snum + " 未获授权";
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("error", code);
            reply.addProperty("message", message);
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
            if (accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                GZIPOutputStream gz = new GZIPOutputStream(bytes);
                gz.write(body);
                gz.close();
                body = bytes.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            ShopServer.send(ex, 200, "application/json; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
