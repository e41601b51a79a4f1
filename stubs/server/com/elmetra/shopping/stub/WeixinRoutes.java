package com.elmetra.shopping.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's OAuth web API (api.weixin.qq.com, reached through the app's setting
 * R.string.weixin_api_url): trades a sign-in code for tokens, refreshes them, and answers the
 * signed-in account's profile. The accounts are the seed's "weixinUsers"; a sign-in code is
 * "code-" + openid, as the WeChat app stand-in (stubs/android WXAPIFactory) issues it. Issued
 * tokens live in "weixinTokens" (token to openid).
 */
final class WeixinRoutes {

	static void register(ShopServer server) {
		server.route("weixin/sns/oauth2/access_token", WeixinRoutes::accessToken);
		server.route("weixin/sns/oauth2/refresh_token", WeixinRoutes::refreshToken);
		server.route("weixin/sns/userinfo", WeixinRoutes::userInfo);
	}

	static JsonObject user(ShopState state, String openId) {
		return ShopState.find(state.array("weixinUsers"), "openid", openId);
	}

	/** {"errcode":..,"errmsg":..}, as WeChat refuses. */
	static JsonObject refuse(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("errcode", code);
		o.addProperty("errmsg", message);
		return o;
	}

	static String issue(ShopState state, String openId) {
		String token = UUID.randomUUID().toString().replace("-", "");
		ShopState.objectIn(state.data, "weixinTokens").addProperty(token, openId);
		return token;
	}

	static JsonObject tokens(ShopState state, JsonObject user) {
		String openId = user.get("openid").getAsString();
		JsonObject reply = new JsonObject();
		reply.addProperty("access_token", issue(state, openId));
		reply.addProperty("expires_in", 7200);
		reply.addProperty("refresh_token", issue(state, openId));
		reply.addProperty("openid", openId);
		reply.addProperty("scope", "snsapi_userinfo");
		reply.add("unionid", user.get("unionid"));
		return reply;
	}

	/** The openid a token was issued for, or null. */
	static String holder(ShopState state, String token) {
		JsonObject tokens = state.object("weixinTokens");
		return tokens == null || token == null || !tokens.has(token) ? null : tokens.get(token).getAsString();
	}

	static JsonElement accessToken(ShopState state, Map<String, String> params) {
		String code = params.getOrDefault("code", "");
		JsonObject user = code.startsWith("code-") ? user(state, code.substring("code-".length())) : null;
		return user == null ? refuse(40029, "invalid code") : tokens(state, user);
	}

	static JsonElement refreshToken(ShopState state, Map<String, String> params) {
		String openId = holder(state, params.get("refresh_token"));
		if (openId == null) {
			return refuse(40030, "invalid refresh_token");
		}
		state.object("weixinTokens").remove(params.get("refresh_token"));
		return tokens(state, user(state, openId));
	}

	static JsonElement userInfo(ShopState state, Map<String, String> params) {
		String openId = holder(state, params.get("access_token"));
		if (openId == null || !openId.equals(params.get("openid"))) {
			return refuse(40001, "invalid credential");
		}
		JsonObject reply = user(state, openId).deepCopy();
		reply.addProperty("headimgurl", ShopState.url(reply.get("headimgurl").getAsString()));
		return reply;
	}
}
