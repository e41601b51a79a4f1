package com.elmetra.shopping.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the live SDK's HTTP API (com.taldelor.live, the route, token, server-url, room and
 * log endpoints under /liveApi/) on 127.0.0.1:18081, and owner of its socket.io servers
 * (LiveSockets). Requests are JSON POSTs, replies {"code": 200, "message": ..., "data": {...}}.
 * The rooms are the "lives" of the shop's state, so the shop's live endpoints see what happens
 * here; app tokens are issued to the seeded "liveApps", room tokens for a room's passwords
 * (the host password gives role HOST). Tests and the start command run it in-process.
 */
public final class LiveServer {

	/** The port the app's setting (R.string.live_service_url) names. */
	public static final int PORT = 18081;
	static final String API_URL = "http://127.0.0.1:" + PORT + "/liveApi";
	static final long TOKEN_LIFE_MS = 2 * 3600 * 1000;
	static final int CDN_COUNT = 2;

	/** An issued access token: of an app key (live is null) or of a room login. */
	static final class Token {
		String value;
		int userStatus;
		JsonObject live;
		String account;
		String nickname;
		boolean host;
		long expires;
		int cdn;
	}

	private final HttpServer http;
	final ShopState state;
	private final Map<String, Token> tokens = new HashMap<>();
	private final LiveSockets sockets;

	private LiveServer(ShopState state) throws IOException {
		this.state = state;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/liveApi/", this::api);
		sockets = new LiveSockets(this);
	}

	/** Starts the HTTP API and the socket servers on the rooms of the given shop state. */
	public static LiveServer start(ShopState state) throws IOException {
		LiveServer server = new LiveServer(state);
		server.http.start();
		server.sockets.start();
		return server;
	}

	public void stop() {
		sockets.stop();
		http.stop(0);
	}

	/** The socket servers: drop every connection (a network failure) and come back up. */
	public LiveSockets sockets() {
		return sockets;
	}

	/** The live a room id names, or null. */
	JsonObject live(String roomId) {
		return ShopState.find(state.array("lives"), "roomId", roomId);
	}

	/** An unexpired token, or null. */
	Token token(String value) {
		Token token = value == null ? null : tokens.get(value);
		return token == null || token.expires < System.currentTimeMillis() ? null : token;
	}

	private Token issue(int userStatus, JsonObject live) {
		Token token = new Token();
		token.value = UUID.randomUUID().toString();
		token.userStatus = userStatus;
		token.live = live;
		token.expires = System.currentTimeMillis() + TOKEN_LIFE_MS;
		tokens.put(token.value, token);
		return token;
	}

	private void api(HttpExchange ex) throws IOException {
		String action = ex.getRequestURI().getPath().substring("/liveApi/".length());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JsonObject reply;
		synchronized (state) {
			reply = handle(action, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(),
					token(ex.getRequestHeaders().getFirst("Authorization")));
		}
		ShopServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject handle(String action, JsonObject req, Token caller) {
		switch (action) {
		case "GetRouteConfig":
		case "GetAppToken": {
			JsonObject app = ShopState.find(state.array("liveApps"), "appkey", string(req, "appkey"));
			if (app == null) {
				return reply(404, "unknown appkey", null);
			}
			JsonObject data = new JsonObject();
			if (action.equals("GetRouteConfig")) {
				data.addProperty("apiUrl", API_URL);
				return reply(200, "ok", data);
			}
			return reply(200, "ok", tokenData(issue(app.get("userStatus").getAsInt(), null)));
		}
		case "AddLog": {
			JsonObject line = new JsonObject();
			line.add("from", req.get("from"));
			line.add("text", req.get("text"));
			ShopState.arrayIn(state.data, "liveLogs").add(line);
			return reply(200, "ok", null);
		}
		case "GetServerUrl": {
			if (caller == null) {
				return reply(401, "invalid token", null);
			}
			JsonObject data = new JsonObject();
			data.addProperty("chatWebServerUrl", LiveSockets.URL + "/chat");
			data.addProperty("statusWebServer", LiveSockets.URL + "/status");
			data.addProperty("statiWebServer", LiveSockets.URL + "/stati");
			return reply(200, "ok", data);
		}
		case "Auth":
			return auth(req);
		default:
			return room(action, req, caller);
		}
	}

	/** A room login: the viewers' password, or the host's, which gives role HOST. */
	private JsonObject auth(JsonObject req) {
		JsonObject live = live(string(req, "roomId"));
		if (live == null) {
			return reply(404, "no such room", null);
		}
		String pwd = string(req, "pwd");
		boolean host = live.get("hostPassword").getAsString().equals(pwd);
		if (!host && !live.get("password").getAsString().equals(pwd)) {
			return reply(403, "wrong password", null);
		}
		if (live.get("closed").getAsBoolean()) {
			return reply(410, "the live has ended", null);
		}
		Token token = issue(1, live);
		token.host = host;
		token.account = host ? live.get("userUuid").getAsString() : string(req, "nickName");
		token.nickname = host ? string(req, "nickName") : token.account;
		JsonObject customer = host ? null : ShopState.find(state.array("customers"), "customerUuid", token.account);
		if (customer != null) {
			token.nickname = customer.get("nickName").getAsString();
		}
		return reply(200, "ok", tokenData(token));
	}

	/** The room calls: the caller's token must be a login of that room. */
	private JsonObject room(String action, JsonObject req, Token caller) {
		JsonObject live = live(string(req, "roomId"));
		if (caller == null || caller.live == null || caller.live != live) {
			return reply(401, "invalid token", null);
		}
		JsonObject data = new JsonObject();
		switch (action) {
		case "GetLiveContext":
			data.addProperty("recordingStatus", live.get("recordingStatus").getAsInt());
			return reply(200, "ok", data);
		case "GetClientUrl":
			data.addProperty("url", ShopServer.BASE + "/api/live/share.vhtml?liveUuid=" + live.get("liveUuid").getAsString());
			return reply(200, "ok", data);
		case "GetVideoUrl":
			// force: the last urls did not play, so the next CDN's
			if (req.has("force") && req.get("force").getAsBoolean()) {
				caller.cdn = (caller.cdn + 1) % CDN_COUNT;
			}
			data.addProperty("cdnCount", CDN_COUNT);
			for (String quality : new String[] { "original", "high", "medium", "low" }) {
				String stream = "rtmp://127.0.0.1/cdn" + caller.cdn + "/" + live.get("roomId").getAsString();
				JsonObject url = new JsonObject();
				url.addProperty("playUrl", stream + "_" + quality);
				url.addProperty("uploadUrl", caller.host && quality.equals("original") ? stream + "?token=" + caller.value : "");
				data.add(quality, url);
			}
			return reply(200, "ok", data);
		case "AddPlayRecord":
			record(live, "playRecords", req, caller);
			return reply(200, "ok", null);
		default:
			break;
		}
		if (!caller.host) {
			return reply(403, "only the host may do this", null);
		}
		if (action.equals("SetLiveStatus")) {
			live.addProperty("recordingStatus", req.get("status").getAsInt());
			return reply(200, "ok", null);
		}
		if (action.equals("SetRecordingTime")) {
			record(live, "recordings", req, caller);
			return reply(200, "ok", null);
		}
		return reply(404, "no such action: " + action, null);
	}

	private static void record(JsonObject live, String key, JsonObject req, Token caller) {
		JsonObject rec = new JsonObject();
		rec.addProperty("account", caller.account);
		rec.add("startTime", req.get("startTime"));
		rec.add("endTime", req.get("endTime"));
		ShopState.arrayIn(live, key).add(rec);
	}

	private static JsonObject tokenData(Token token) {
		JsonObject data = new JsonObject();
		data.addProperty("accessToken", token.value);
		data.addProperty("userStatus", token.userStatus);
		data.addProperty("role", token.host ? "HOST" : "AUDIENCE");
		data.addProperty("expiresIn", TOKEN_LIFE_MS / 1000);
		return data;
	}

	static JsonObject reply(int code, String message, JsonObject data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("message", message);
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}

	static String string(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}
}
