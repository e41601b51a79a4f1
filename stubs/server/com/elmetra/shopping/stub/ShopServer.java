package com.elmetra.shopping.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's HTTP API (the server behind ShoppingApi and ApiUrls): a small server on
 * 127.0.0.1 that keeps catalogue, carts and the rest in memory (ShopState, seeded from
 * shop-data.json) and computes every reply from that state and the request. Tests and the start
 * command run it in-process.
 */
public final class ShopServer {

	/** The port the app's setting (R.string.api_base_url) names. */
	public static final int PORT = 18080;
	public static final String BASE = "http://127.0.0.1:" + PORT;

	/** One endpoint: the reply for a request's form parameters. */
	public interface Route {
		JsonElement handle(ShopState state, Map<String, String> params);
	}

	private final HttpServer http;
	private final ShopState state;
	private final Map<String, Route> routes = new HashMap<>();

	private ShopServer(ShopState state) throws IOException {
		this.state = state;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/api/", this::api);
		http.createContext("/img/", this::image);
		StartRoutes.register(this);
		PublishRoutes.register(this);
		BrowseRoutes.register(this);
		StoreRoutes.register(this);
		BuyingRoutes.register(this);
		OrderRoutes.register(this);
		AccountRoutes.register(this);
		MessageRoutes.register(this);
		ScanRoutes.register(this);
		LiveRoutes.register(this);
	}

	/** Starts a server with a fresh state seeded from shop-data.json. */
	public static ShopServer start() throws IOException {
		ShopServer server = new ShopServer(ShopState.seed());
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public ShopState state() {
		return state;
	}

	void route(String path, Route route) {
		routes.put(path, route);
	}

	/** A handler of its own for a path that is not a form with a JSON reply (pages, multipart uploads). */
	void context(String path, com.sun.net.httpserver.HttpHandler handler) {
		http.createContext(path, handler);
	}

	private void api(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/api/".length());
			Route route = routes.get(path);
			if (route == null) {
				send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			params.putAll(Multipart.is(type) ? Multipart.parse(type, body) : parse(new String(body, StandardCharsets.UTF_8)));
			JsonElement reply;
			synchronized (state) {
				reply = route.handle(state, params);
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** /img/<name>.png: a small solid image whose colour follows the name. */
	private void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/img/".length());
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
		g.fillRect(0, 0, 16, 16);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, 200, "image/png", out.toByteArray());
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	static Map<String, String> parse(String form) {
		Map<String, String> map = new LinkedHashMap<>();
		if (form == null || form.isEmpty()) {
			return map;
		}
		for (String pair : form.split("&")) {
			int i = pair.indexOf('=');
			String key = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	/** {"error":0,...} */
	static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("error", 0);
		o.addProperty("message", "success");
		return o;
	}

	/** {"error":error,"message":message}: a refusal. */
	static JsonObject refused(int error, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error", error);
		o.addProperty("message", message);
		return o;
	}

	/** {"APIResult":result} */
	static JsonObject wrapped(JsonObject result) {
		JsonObject reply = new JsonObject();
		reply.add("APIResult", result);
		return reply;
	}
}
