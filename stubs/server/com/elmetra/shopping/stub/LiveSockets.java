package com.elmetra.shopping.stub;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live SDK's socket.io servers (socket.io v2 protocol) on 127.0.0.1:18082, one
 * namespace each: /chat (room chat: relays messages between a room's members, counts and lists
 * them, and logs out an earlier login of the same account), /status (the host's live state) and
 * /stati (the player's live-state queries). Packets travel on the "msg" event as Base64 of the
 * JSON {"type", "index", "data"}; an answered packet gets the ack text
 * {"type", "index", "code", "message", "data"}. Logins need a room token of LiveServer.
 */
public final class LiveSockets {

	public static final int PORT = 18082;
	static final String URL = "http://127.0.0.1:" + PORT;

	static final int HEARTBEAT = 1000, LOGIN = 1001, FORCE_LOGOUT = 1002, CHAT_SEND = 2001, CHAT_NOTIFY = 2002,
			CHAT_COUNT = 2003, LIVE_STATUS = 2009, SET_LIVE_STATE = 2010, USER_LIST = 2011;

	/** A logged-in connection. */
	private static final class Member {
		final String namespace;
		final LiveServer.Token token;

		Member(String namespace, LiveServer.Token token) {
			this.namespace = namespace;
			this.token = token;
		}
	}

	private final LiveServer server;
	/** In login order. */
	private final Map<SocketIOClient, Member> members = new LinkedHashMap<>();
	private SocketIOServer io;

	LiveSockets(LiveServer server) {
		this.server = server;
	}

	synchronized void start() {
		Configuration config = new Configuration();
		config.setHostname("127.0.0.1");
		config.setPort(PORT);
		config.setBossThreads(1);
		config.setWorkerThreads(2);
		config.getSocketConfig().setReuseAddress(true);
		io = new SocketIOServer(config);
		for (String name : new String[] { "/chat", "/status", "/stati" }) {
			SocketIONamespace ns = io.addNamespace(name);
			ns.addEventListener("msg", String.class, (client, data, ack) -> onPacket(name, client, data, ack));
			ns.addDisconnectListener(client -> {
				synchronized (server.state) {
					Member gone = members.remove(client);
					if (gone != null) {
						countOnline(gone.token.live);
					}
				}
			});
		}
		io.start();
	}

	synchronized void stop() {
		io.stop();
		synchronized (server.state) {
			List<Member> gone = new ArrayList<>(members.values());
			members.clear();
			for (Member m : gone) {
				countOnline(m.token.live);
			}
		}
	}

	/** Closes every connection, as a network failure would, and listens again. */
	public void restart() {
		stop();
		start();
	}

	private void onPacket(String namespace, SocketIOClient client, String data, AckRequest ack) {
		JsonObject packet = JsonParser.parseString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8))
				.getAsJsonObject();
		int type = packet.get("type").getAsInt();
		JsonObject reply;
		synchronized (server.state) {
			reply = handle(namespace, client, type, packet.getAsJsonObject("data"));
		}
		if (reply != null && ack.isAckRequested()) {
			reply.addProperty("type", type);
			reply.add("index", packet.get("index"));
			ack.sendAckData(reply.toString());
		}
	}

	private JsonObject handle(String namespace, SocketIOClient client, int type, JsonObject data) {
		if (type == HEARTBEAT) {
			return null;
		}
		if (type == LOGIN) {
			return login(namespace, client, data);
		}
		Member me = members.get(client);
		if (me == null) {
			return LiveServer.reply(401, "not logged in", null);
		}
		JsonObject live = me.token.live;
		JsonObject out = new JsonObject();
		switch (type) {
		case CHAT_SEND: {
			JsonObject msg = new JsonObject();
			msg.addProperty("sendId", me.token.account);
			msg.addProperty("sendName", me.token.nickname);
			msg.add("type", data.get("type"));
			msg.add("text", data.get("text"));
			msg.add("extra", data.get("extra"));
			String recvId = LiveServer.string(data, "recvId");
			for (Map.Entry<SocketIOClient, Member> e : members.entrySet()) {
				Member m = e.getValue();
				if (m != me && m.namespace.equals("/chat") && m.token.live == live
						&& (recvId == null || recvId.equals(m.token.account))) {
					notify(e.getKey(), CHAT_NOTIFY, msg);
				}
			}
			return LiveServer.reply(200, "ok", null);
		}
		case CHAT_COUNT:
			out.addProperty("count", chatMembers(live).size());
			return LiveServer.reply(200, "ok", out);
		case USER_LIST: {
			List<Member> all = chatMembers(live);
			int start = data.get("start").getAsInt();
			int limit = data.get("limit").getAsInt();
			JsonArray users = new JsonArray();
			for (int i = Math.max(0, start); i < all.size() && users.size() < limit; i++) {
				JsonObject user = new JsonObject();
				user.addProperty("account", all.get(i).token.account);
				user.addProperty("nickname", all.get(i).token.nickname);
				users.add(user);
			}
			out.addProperty("total", all.size());
			out.add("users", users);
			return LiveServer.reply(200, "ok", out);
		}
		case LIVE_STATUS:
			out.addProperty("status", live.get("recordingStatus").getAsInt());
			return LiveServer.reply(200, "ok", out);
		case SET_LIVE_STATE:
			if (!me.token.host) {
				return LiveServer.reply(403, "only the host may do this", null);
			}
			live.addProperty("recordingStatus", data.get("status").getAsInt());
			return LiveServer.reply(200, "ok", null);
		default:
			return LiveServer.reply(400, "unknown packet " + type, null);
		}
	}

	/**
	 * A room token logs a connection in. On /status only the host, and an earlier host login stays
	 * unless forceLogin; on /chat a new login of the same account logs out the earlier one.
	 */
	private JsonObject login(String namespace, SocketIOClient client, JsonObject data) {
		LiveServer.Token token = server.token(LiveServer.string(data, "token"));
		if (token == null || token.live == null) {
			return LiveServer.reply(401, "invalid token", null);
		}
		if (namespace.equals("/status") && !token.host) {
			return LiveServer.reply(403, "only the host may log in here", null);
		}
		boolean force = !namespace.equals("/status") || (data.has("forceLogin") && data.get("forceLogin").getAsBoolean());
		for (Map.Entry<SocketIOClient, Member> e : new ArrayList<>(members.entrySet())) {
			Member m = e.getValue();
			if (e.getKey() != client && m.namespace.equals(namespace) && m.token.live == token.live
					&& m.token.account.equals(token.account) && !namespace.equals("/stati")) {
				if (!force) {
					return LiveServer.reply(409, "already logged in elsewhere", null);
				}
				members.remove(e.getKey());
				notify(e.getKey(), FORCE_LOGOUT, new JsonObject());
			}
		}
		members.put(client, new Member(namespace, token));
		countOnline(token.live);
		JsonObject out = new JsonObject();
		out.addProperty("account", token.account);
		out.addProperty("nickname", token.nickname);
		return LiveServer.reply(200, "ok", out);
	}

	private List<Member> chatMembers(JsonObject live) {
		List<Member> list = new ArrayList<>();
		for (Member m : members.values()) {
			if (m.namespace.equals("/chat") && m.token.live == live) {
				list.add(m);
			}
		}
		return list;
	}

	/** The live's "online": how many are in its chat, as the shop's live list shows it. */
	private void countOnline(JsonObject live) {
		live.addProperty("online", chatMembers(live).size());
	}

	private static void notify(SocketIOClient client, int type, JsonObject data) {
		JsonObject packet = new JsonObject();
		packet.addProperty("type", type);
		packet.add("data", data);
		client.sendEvent("msg", Base64.getEncoder().encodeToString(packet.toString().getBytes(StandardCharsets.UTF_8)));
	}
}
