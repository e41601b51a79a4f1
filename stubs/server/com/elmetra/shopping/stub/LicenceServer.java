package com.elmetra.shopping.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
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
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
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
            byte[] body = ("{\"error\":\"" + code + "\",\"message\":\"" + escape(message) + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
            if (accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                GZIPOutputStream gz = new GZIPOutputStream(bytes);
                gz.write(body);
                gz.close();
                body = bytes.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
