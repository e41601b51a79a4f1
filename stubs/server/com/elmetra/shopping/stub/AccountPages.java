package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in shop server's account pages and uploads: the avatar upload
 * (userCenter/toUploadImage.json, multipart part "image"), the customer-service chat pages shown
 * in the app's WebView (chat/ask.vhtml, one conversation; chat/index.vhtml, the customer's
 * conversations) with the "android" bridge calls, and the chat picture upload (chat/upload.json,
 * part "pic"). Uploaded files are served back under /upload/; chat messages live in the state's
 * "chats" (customerUuid/receiverType to messages).
 */
final class AccountPages {

	private final ShopServer server;
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

	private AccountPages(ShopServer server) {
		this.server = server;
	}

	static void register(ShopServer server) {
		AccountPages pages = new AccountPages(server);
		server.context("/api/userCenter/toUploadImage.json", pages::avatar);
		server.context("/api/chat/upload.json", pages::chatPicture);
		server.context("/api/chat/ask.vhtml", pages::ask);
		server.context("/api/chat/index.vhtml", pages::index);
		server.context("/upload/", pages::file);
	}

	/** The named part of a multipart/form-data request, or null. */
	static byte[] part(HttpExchange ex, String name) throws IOException {
		return Multipart.part(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(), name);
	}

	/** Keeps an uploaded file; its address under /upload/. */
	String keep(byte[] data) {
		String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
		uploads.put(name, data);
		return ShopServer.BASE + "/upload/" + name;
	}

	Map<String, String> query(HttpExchange ex) {
		return ShopServer.parse(ex.getRequestURI().getRawQuery());
	}

	static void json(HttpExchange ex, JsonElement reply) throws IOException {
		ShopServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** {"APIResult":{"data":{"message":"success","url":..}}}; the url becomes the customer's avatar. */
	void avatar(HttpExchange ex) throws IOException {
		byte[] image = part(ex, "image");
		JsonObject result = ShopServer.ok();
		JsonObject data = new JsonObject();
		synchronized (server.state()) {
			JsonObject customer = server.state().customer(query(ex));
			if (customer == null || image == null || image.length == 0) {
				data.addProperty("message", "fail");
			} else {
				String url = keep(image);
				customer.addProperty("imgUrl", url);
				data.addProperty("message", "success");
				data.addProperty("url", url);
			}
		}
		result.add("data", data);
		json(ex, ShopServer.wrapped(result));
	}

	/** {"data":{"remotePaths":url}} for the picture, which the page then sends as a message. */
	void chatPicture(HttpExchange ex) throws IOException {
		byte[] image = part(ex, "pic");
		if (server.state().customer(query(ex)) == null || image == null || image.length == 0) {
			json(ex, ShopServer.refused(1, "图片上传失败"));
			return;
		}
		JsonObject data = new JsonObject();
		data.addProperty("remotePaths", keep(image));
		JsonObject reply = ShopServer.ok();
		reply.add("data", data);
		json(ex, reply);
	}

	void file(HttpExchange ex) throws IOException {
		byte[] data = uploads.get(ex.getRequestURI().getPath().substring("/upload/".length()));
		if (data == null) {
			ShopServer.send(ex, 404, "text/plain", new byte[0]);
		} else {
			ShopServer.send(ex, 200, "image/jpeg", data);
		}
	}

	JsonArray chat(String customerUuid, String receiverType) {
		return ShopState.arrayIn(ShopState.objectIn(server.state().data, "chats"), customerUuid + "/" + receiverType);
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	static void page(HttpExchange ex, String title, String script, StringBuilder body) throws IOException {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title><script>"
				+ script + "</script></head><body><a href=\"javascript:android.onBack('')\">返回</a>" + body
				+ "</body></html>";
		ShopServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * One conversation. A request with "text" or "img" (a picture's address from chat/upload.json,
	 * which the page's getUrl sends) adds that message first; "content" with "contentType" is what
	 * the customer asks about.
	 */
	void ask(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String user = q.getOrDefault("userUuid", "");
		String receiverType = q.getOrDefault("receiverType", "");
		if (server.state().customer(Map.of("customerUuid", user)) == null) {
			page(ex, "客服", "", new StringBuilder("<p>请先登录</p>"));
			return;
		}
		StringBuilder body = new StringBuilder();
		String self = "ask.vhtml?receiverType=" + esc(receiverType) + "&amp;userUuid=" + esc(user) + "&amp;pathParam=0";
		synchronized (server.state()) {
			JsonArray messages = chat(user, receiverType);
			for (String kind : new String[] { "text", "img" }) {
				if (!q.getOrDefault(kind, "").isEmpty()) {
					JsonObject m = new JsonObject();
					m.addProperty("from", user);
					m.addProperty(kind, q.get(kind));
					m.addProperty("time", System.currentTimeMillis());
					messages.add(m);
				}
			}
			if (!q.getOrDefault("content", "").isEmpty()) {
				body.append("<p class=\"about\" data-type=\"").append(esc(q.getOrDefault("contentType", "")))
						.append("\">").append(esc(q.get("content"))).append("</p>");
			}
			body.append("<ul id=\"messages\">");
			for (JsonElement e : messages) {
				JsonObject m = e.getAsJsonObject();
				body.append("<li>").append(m.has("img") ? "<img src=\"" + esc(m.get("img").getAsString()) + "\">"
						: esc(m.get("text").getAsString())).append("</li>");
			}
		}
		body.append("</ul><form action=\"ask.vhtml\" method=\"get\"><input type=\"hidden\" name=\"receiverType\" value=\"")
				.append(esc(receiverType)).append("\"><input type=\"hidden\" name=\"userUuid\" value=\"").append(esc(user))
				.append("\"><input type=\"hidden\" name=\"pathParam\" value=\"0\"><input name=\"text\"><button>发送</button></form>")
				.append("<a href=\"javascript:android.getImg('')\">拍照</a> <a href=\"javascript:android.gallery('')\">相册</a>");
		String script = "function getUrl(u){location.href='" + self.replace("&amp;", "&") + "&img='+encodeURIComponent(u);}";
		page(ex, "客服", script, body);
	}

	/** The customer's conversations, each with its last message, linking to ask.vhtml. */
	void index(HttpExchange ex) throws IOException {
		String user = query(ex).getOrDefault("customerUuid", "");
		StringBuilder body = new StringBuilder("<ul id=\"chats\">");
		synchronized (server.state()) {
			JsonObject chats = server.state().object("chats");
			for (Map.Entry<String, JsonElement> c : chats == null ? java.util.Set.<Map.Entry<String, JsonElement>>of()
					: chats.entrySet()) {
				JsonArray messages = c.getValue().getAsJsonArray();
				if (c.getKey().startsWith(user + "/") && messages.size() > 0) {
					JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
					String receiverType = c.getKey().substring(user.length() + 1);
					body.append("<li><a href=\"ask.vhtml?receiverType=").append(esc(receiverType))
							.append("&amp;userUuid=").append(esc(user)).append("&amp;pathParam=0\">")
							.append(esc(last.has("img") ? "[图片]" : last.get("text").getAsString())).append("</a></li>");
				}
			}
		}
		page(ex, "消息记录", "", body.append("</ul>"));
	}
}
