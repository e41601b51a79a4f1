/*
 * Robolectric tests for signing in through WeChat, QQ and Weibo from the login screen. Before
 * tapping, each test sets the identity the matching SDK class hands back through its static
 * signInAs. It then checks the stored preferences and the customer record that ShopServer holds.
 * Server start and stop and the screen helpers mirror LoginAndRegisterTest, whose static methods
 * are reused.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.piaochonghui.android.client.wxapi.WXEntryActivity;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Sign-in through WeChat, QQ and Weibo, whose apps are the stand-ins in stubs/android. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
		// The signInAs identities are static and outlive a test, so all three are cleared. The
		// cancel test sets none and relies on every sign-in being cancelled.
		WXAPIFactory.signInAs(null);
		Tencent.signInAs(null, null, null, null);
		SsoHandler.signInAs(null, null);
	}

	/**
	 * Opens a fresh login screen and clicks the given view, with no wait afterwards.
	 */
	private static LoginAndRegisterActivity tap(int id) {
		LoginAndRegisterActivity login = LoginAndRegisterTest.start(LoginAndRegisterActivity.class, new Intent());
		login.findViewById(id).performClick();
		return login;
	}

	/** The customer now logged in, as the server holds it. */
	private JsonObject loggedIn(LoginAndRegisterActivity login) {
		// login_type is read with a default of true, so the assertion fails both when the key is
		// absent and when it is true. The customer is then looked up by the uuid the login stored.
		assertTrue(LoginAndRegisterTest.finishes(login));
		assertFalse(LoginAndRegisterTest.prefs().getBoolean("login_type", true));
		return server.state().customer(Collections.singletonMap("customerUuid", PrefsUtils.getLoginInfo(login)));
	}

	@Test
	public void wechatSignInCreatesTheAccountAndTheNextOneRefreshesItsToken() {
		WXAPIFactory.signInAs("wx-open-01");
		LoginAndRegisterActivity login = tap(R.id.login_weixin_img);
		// WeChat answers through the app's own WXEntryActivity
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Building WXEntryActivity from the caught intent delivers WeChat's answer, which
		// completes the login.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		JsonObject customer = loggedIn(login);
		assertEquals("wx-union-01", customer.get("unionId").getAsString());
		assertEquals("微信茶友", customer.get("nickName").getAsString());
		String refreshToken = LoginAndRegisterTest.prefs().getString("token", null);
		assertTrue(refreshToken != null);

		// signed in before: the stored refresh token stands in for a new authorization
		int customers = server.state().array("customers").size();
		LoginAndRegisterActivity again = tap(R.id.login_weixin_img);
		// With a refresh token already stored, no WXEntryActivity is started. The same customer
		// logs in, and the stored token is replaced by a new one.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(customer, loggedIn(again));
		assertEquals(customers, server.state().array("customers").size());
		assertFalse(refreshToken.equals(LoginAndRegisterTest.prefs().getString("token", null)));
	}

	@Test
	public void anExpiredWechatRefreshTokenIsDropped() {
		WXAPIFactory.signInAs("wx-open-01");
		// A refresh token the server rejects gives a failure toast, is removed from the
		// preferences, and leaves the login screen open.
		LoginAndRegisterTest.prefs().edit().putString("token", "expired").commit();
		LoginAndRegisterActivity login = tap(R.id.login_weixin_img);
		assertTrue(Ui.waitFor(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertNull(LoginAndRegisterTest.prefs().getString("token", null));
		assertFalse(login.isFinishing());
	}

	@Test
	public void qqSignInLogsInWithTheQqProfile() {
		Tencent.signInAs("qq-open-7", "QQ茶友", "男", ShopServer.BASE + "/img/qq7.png");
		JsonObject customer = loggedIn(tap(R.id.login_qq_img));
		assertEquals("qq-open-7", customer.get("unionId").getAsString());
		assertEquals("QQ茶友", customer.get("nickName").getAsString());
		// The gender passed in as text ends up stored on the customer as sex "1".
		assertEquals("1", customer.get("sex").getAsString());
	}

	@Test
	public void weiboSignInLogsInWithTheWeiboUid() {
		SsoHandler.signInAs("wb-9", "微博茶友");
		JsonObject customer = loggedIn(tap(R.id.login_weibo_img));
		assertEquals("wb-9", customer.get("unionId").getAsString());
		assertEquals("微博茶友", customer.get("nickName").getAsString());
	}

	@Test
	public void cancelledSignInsLogNobodyIn() {
		// the labels beside the icons work too
		LoginAndRegisterActivity login = tap(R.id.login_qq);
		// No identity is set, so the QQ and Weibo sign-ins end with their cancel toasts, and both
		// are checked synchronously.
		assertEquals("已取消QQ登录", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.login_weibo).performClick();
		assertEquals("已取消微博登录", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.login_weixin_img).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// WeChat without an identity starts nothing. After 200 ms the screen is still open and no
		// login is stored.
		Ui.settle(Duration.ofMillis(200));
		assertFalse(login.isFinishing());
		assertNull(PrefsUtils.getLoginInfo(login));
	}
}
