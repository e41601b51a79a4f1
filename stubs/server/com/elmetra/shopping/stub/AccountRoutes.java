package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;

/**
 * The stand-in shop server's account endpoints: login (by password and by a third-party
 * account), SMS codes, register, password reset and change, logout, the personal centre's user
 * info, profile edit, daily sign-in, feedback and the wallet records. Customers live in the
 * seed's "customers"; issued SMS codes in "smsCodes" (mobile to code and whether it was checked).
 */
final class AccountRoutes {

	/** Points a daily sign-in earns. */
	static final int SIGN_IN_POINTS = 5;

	private static final SecureRandom random = new SecureRandom();

	static void register(ShopServer server) {
		server.route("user/login.json", AccountRoutes::login);
		server.route("user/loginByOther.json", AccountRoutes::loginByOther);
		server.route("user/registerCode.json", AccountRoutes::registerCode);
		server.route("user/findPwdCode.json", AccountRoutes::findPwdCode);
		server.route("user/checkCode.json", AccountRoutes::checkCode);
		server.route("user/register.json", AccountRoutes::register);
		server.route("user/resetPwd.json", AccountRoutes::resetPwd);
		server.route("user/updatePwd.json", AccountRoutes::updatePwd);
		server.route("user/logout.json", (state, params) -> ShopServer.ok());
		server.route("user/info.json", AccountRoutes::info);
		server.route("user/edit.json", AccountRoutes::edit);
		server.route("user/signIn.json", AccountRoutes::signIn);
		server.route("user/feedback.json", AccountRoutes::feedback);
		server.route("user/money.json", AccountRoutes::money);
		WeixinRoutes.register(server);
		AccountPages.register(server);
	}

	static JsonObject byField(ShopState state, String field, String value) {
		return ShopState.find(state.array("customers"), field, value);
	}

	/** {"data":{customerUuid,nickName,iconPicPath}}: the customer logged in. */
	static JsonObject loggedIn(JsonObject customer) {
		JsonObject data = new JsonObject();
		data.add("customerUuid", customer.get("customerUuid"));
		data.add("nickName", customer.get("nickName"));
		data.addProperty("iconPicPath", ShopState.url(customer.get("imgUrl").getAsString()));
		JsonObject reply = ShopServer.ok();
		reply.add("data", data);
		return reply;
	}

	/** The account may be the login name or the mobile. */
	static JsonElement login(ShopState state, Map<String, String> params) {
		String account = params.getOrDefault("account", "");
		JsonObject customer = byField(state, "account", account);
		if (customer == null) {
			customer = byField(state, "mobile", account);
		}
		if (customer == null || !customer.get("password").getAsString().equals(params.get("password"))) {
			return ShopServer.refused(1, "账号或密码错误");
		}
		return loggedIn(customer);
	}

	/** Finds the customer a third-party account (unionId) is bound to, or creates one for it. */
	static JsonElement loginByOther(ShopState state, Map<String, String> params) {
		String unionId = params.getOrDefault("unionId", "");
		if (unionId.isEmpty()) {
			return ShopServer.refused(1, "授权信息不全");
		}
		JsonObject customer = byField(state, "unionId", unionId);
		if (customer == null) {
			customer = newCustomer(state, "");
			customer.addProperty("unionId", unionId);
			customer.addProperty("nickName", params.getOrDefault("nickName", ""));
			customer.addProperty("sex", params.getOrDefault("gender", ""));
			customer.addProperty("imgUrl", params.getOrDefault("headImg", ""));
		}
		return loggedIn(customer);
	}

	static JsonObject newCustomer(ShopState state, String mobile) {
		JsonArray customers = state.array("customers");
		JsonObject c = new JsonObject();
		c.addProperty("customerUuid", String.format("u%02d", customers.size() + 1));
		c.addProperty("account", mobile);
		c.addProperty("mobile", mobile);
		c.addProperty("password", "");
		c.addProperty("nickName", mobile);
		c.addProperty("sex", "");
		c.addProperty("imgUrl", "");
		c.addProperty("accountBalance", "0.00");
		c.addProperty("integral", 0);
		c.addProperty("allowLive", 0);
		c.addProperty("badge", 0);
		c.addProperty("signedOn", "");
		c.add("moneyLog", new JsonArray());
		customers.add(c);
		return c;
	}

	/** Issues a fresh 6-digit code for the mobile; it must be checked before it counts. */
	static void issueCode(ShopState state, String mobile) {
		JsonObject code = new JsonObject();
		code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
		code.addProperty("checked", false);
		ShopState.objectIn(state.data, "smsCodes").add(mobile, code);
	}

	/** The code issued to the mobile, or null. */
	static JsonObject code(ShopState state, String mobile) {
		JsonObject codes = state.object("smsCodes");
		return codes == null || mobile == null ? null : codes.getAsJsonObject(mobile);
	}

	/** {"APIResult":{...}}; refused when the mobile is already registered. */
	static JsonElement registerCode(ShopState state, Map<String, String> params) {
		String mobile = params.getOrDefault("mobile", "");
		if (!mobile.matches("1\\d{10}")) {
			return ShopServer.wrapped(ShopServer.refused(1, "手机号格式不对"));
		}
		if (byField(state, "mobile", mobile) != null) {
			return ShopServer.wrapped(ShopServer.refused(1, "该手机号已注册"));
		}
		issueCode(state, mobile);
		return ShopServer.wrapped(ShopServer.ok());
	}

	/** Refused when no customer has the mobile. */
	static JsonElement findPwdCode(ShopState state, Map<String, String> params) {
		String mobile = params.getOrDefault("mobile", "");
		if (byField(state, "mobile", mobile) == null) {
			return ShopServer.refused(1, "该手机号未注册");
		}
		issueCode(state, mobile);
		return ShopServer.ok();
	}

	/** Marks the code checked; data.customerUuid names the mobile's customer when there is one. */
	static JsonElement checkCode(ShopState state, Map<String, String> params) {
		String mobile = params.get("mobile");
		JsonObject code = code(state, mobile);
		if (code == null || !code.get("code").getAsString().equals(params.get("code"))) {
			return ShopServer.refused(1, "验证码错误");
		}
		code.addProperty("checked", true);
		JsonObject reply = ShopServer.ok();
		JsonObject customer = byField(state, "mobile", mobile);
		if (customer != null) {
			JsonObject data = new JsonObject();
			data.add("customerUuid", customer.get("customerUuid"));
			reply.add("data", data);
		}
		return reply;
	}

	static boolean validPassword(String password) {
		return password != null && password.length() >= 6 && password.length() <= 20;
	}

	/** {"m":{customerUuid}}: a new customer for a mobile whose code was checked. */
	static JsonElement register(ShopState state, Map<String, String> params) {
		String mobile = params.get("mobile");
		JsonObject code = code(state, mobile);
		if (code == null || !code.get("checked").getAsBoolean()) {
			return ShopServer.refused(1, "请先验证手机号");
		}
		if (byField(state, "mobile", mobile) != null) {
			return ShopServer.refused(1, "该手机号已注册");
		}
		String password = params.get("password");
		if (!validPassword(password) || !password.equals(params.get("confirmPassword"))) {
			return ShopServer.refused(1, "密码格式不对");
		}
		JsonObject customer = newCustomer(state, mobile);
		customer.addProperty("password", password);
		state.object("smsCodes").remove(mobile);
		JsonObject m = new JsonObject();
		m.add("customerUuid", customer.get("customerUuid"));
		JsonObject reply = ShopServer.ok();
		reply.add("m", m);
		return reply;
	}

	/** A new password for the customer whose mobile's code was checked. */
	static JsonElement resetPwd(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonObject code = customer == null ? null : code(state, customer.get("mobile").getAsString());
		if (code == null || !code.get("checked").getAsBoolean()) {
			return ShopServer.refused(1, "请先验证手机号");
		}
		if (!validPassword(params.get("password"))) {
			return ShopServer.refused(1, "密码格式不对");
		}
		customer.addProperty("password", params.get("password"));
		state.object("smsCodes").remove(customer.get("mobile").getAsString());
		return ShopServer.ok();
	}

	/** {"APIResult":{"data":"success"}} when the old password matches, else data "fail". */
	static JsonElement updatePwd(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonObject result = ShopServer.ok();
		if (customer == null || !customer.get("password").getAsString().equals(params.get("oldPassword"))
				|| !validPassword(params.get("password"))) {
			result.addProperty("data", "fail");
		} else {
			customer.addProperty("password", params.get("password"));
			result.addProperty("data", "success");
		}
		return ShopServer.wrapped(result);
	}

	static JsonElement info(ShopState state, Map<String, String> params) {
		JsonObject c = state.customer(params);
		if (c == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject reply = ShopServer.ok();
		for (String key : new String[] { "customerUuid", "nickName", "sex", "accountBalance", "integral", "allowLive",
				"badge" }) {
			reply.add(key, c.get(key));
		}
		reply.addProperty("imgUrl", ShopState.url(c.get("imgUrl").getAsString()));
		reply.addProperty("login", signedToday(c) ? 1 : 0);
		return reply;
	}

	static boolean signedToday(JsonObject customer) {
		return LocalDate.now().toString().equals(customer.get("signedOn").getAsString());
	}

	/** Keeps the nickname and sex sent; {"APIResult":{"data":"success"}}. */
	static JsonElement edit(ShopState state, Map<String, String> params) {
		JsonObject c = state.customer(params);
		JsonObject result = ShopServer.ok();
		String nickName = params.getOrDefault("nickName", "");
		if (c == null || nickName.isEmpty()) {
			result.addProperty("data", "fail");
			return ShopServer.wrapped(result);
		}
		c.addProperty("nickName", nickName);
		if (params.containsKey("sex")) {
			c.addProperty("sex", params.get("sex"));
		}
		result.addProperty("data", "success");
		return ShopServer.wrapped(result);
	}

	/** Once a day: adds SIGN_IN_POINTS to the customer's points. */
	static JsonElement signIn(ShopState state, Map<String, String> params) {
		JsonObject c = state.customer(params);
		if (c == null) {
			return ShopServer.refused(1, "请先登录");
		}
		if (signedToday(c)) {
			return ShopServer.refused(1, "今天已签到");
		}
		c.addProperty("signedOn", LocalDate.now().toString());
		c.addProperty("integral", c.get("integral").getAsInt() + SIGN_IN_POINTS);
		return ShopServer.ok();
	}

	/** Keeps the feedback in "feedback". */
	static JsonElement feedback(ShopState state, Map<String, String> params) {
		String content = params.getOrDefault("content", "");
		if (content.isEmpty()) {
			return ShopServer.refused(1, "请填写您的意见");
		}
		JsonObject f = new JsonObject();
		f.addProperty("customerUuid", params.getOrDefault("customerUuid", ""));
		f.addProperty("content", content);
		ShopState.arrayIn(state.data, "feedback").add(f);
		return ShopServer.ok();
	}

	/** The customer's wallet records, newest first, paged; badge is the unread count. */
	static JsonElement money(ShopState state, Map<String, String> params) {
		JsonObject c = state.customer(params);
		if (c == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject reply = StartRoutes.paged(c.getAsJsonArray("moneyLog"), params);
		reply.add("badge", c.get("badge"));
		return reply;
	}
}
