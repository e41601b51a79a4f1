/*
 * Robolectric tests for the password login screen, the account-history popup, SMS-code
 * registration and password reset. Each test runs against a ShopServer that is started before it
 * and stopped after it. The tests drive real activities by typing into fields and clicking views,
 * then check what was stored through PrefsUtils and what the server recorded through
 * server.state(). The static helpers start, type, finishes and prefs are public because
 * ThirdPartyLoginTest reuses them. Screens hand off by intent: a test pops the intent a screen
 * started and builds the next activity from it.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Screens;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.widget.BadgeView;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest {

	/**
	 * Assigned anew for each test; its state() is read to see what the client sent and to look up
	 * issued SMS codes and customers.
	 */
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Reads the preferences file by this exact name, so the keys the tests check, such as token
	 * and login_type, must live in that file.
	 */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE);
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume so its views exist and can
		// be clicked. Ui.settle then gives the screen's first posted work 100 ms to run before the
		// caller touches it.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Ui.settle(Duration.ofMillis(100));
		return activity;
	}

	/**
	 * Throws ClassCastException if the id names a view that is not an EditText.
	 */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static boolean finishes(Activity activity) {
		// Polls isFinishing for up to 10 seconds; false means the screen did not finish within
		// that limit, not that it never will.
		return Ui.waitFor(activity::isFinishing, Duration.ofSeconds(10));
	}

	/** The text of the main screen's cart badge, or null while it is hidden. */
	private static String cartBadge(View v) {
		// A hidden badge yields null rather than stopping the search, so the walk goes on and
		// returns the text of the first shown BadgeView in depth-first order.
		if (v instanceof BadgeView) {
			return v.isShown() ? ((BadgeView) v).getText().toString() : null;
		}
		// The instanceof test in the loop condition ends the loop at once for leaf views, which
		// have no children to visit.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String text = cartBadge(((ViewGroup) v).getChildAt(i));
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	/**
	 * Each call builds a fresh login screen and returns right after the click without waiting, so
	 * callers choose whether to wait for finishing or for a toast.
	 */
	private LoginAndRegisterActivity login(String account, String password) {
		LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
		type(login, R.id.login_account, account);
		type(login, R.id.login_pwd, password);
		login.findViewById(R.id.userLogin).performClick();
		return login;
	}

	@Test
	public void loginFromTheMainScreenStoresTheUserAndTheMainScreenFollows() {
		MainActivity main = Screens.mainPastTheGuide();
		main.findViewById(R.id.personel_btn).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue. The login screen is
		// then built from that very intent, so it gets whatever extras the main screen put on it.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginAndRegisterActivity.class.getName(), opened.getComponent().getClassName());

		LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, opened);
		type(login, R.id.login_account, "13800000001");
		type(login, R.id.login_pwd, "abc123");
		login.findViewById(R.id.userLogin).performClick();
		// On success the login screen finishes, the account's uuid is stored, and the account
		// history holds just the one number typed.
		assertTrue(finishes(login));
		assertEquals("u01", PrefsUtils.getLoginInfo(login));
		assertEquals(Arrays.asList("13800000001"), PrefsUtils.getAccountHistory(login));
		// the main screen's cart badge follows the new login
		assertTrue(Ui.waitFor(() -> "2".equals(cartBadge(main.getWindow().getDecorView())), Duration.ofSeconds(10)));
	}

	@Test
	public void wrongOrMalformedPasswordsAreRefused() {
		// isFinishing is read straight after the click with no wait, so this five-character
		// password must be refused before any finish is requested.
		LoginAndRegisterActivity login = login("13800000001", "abc12");
		assertFalse(login.isFinishing());
		// A fresh screen is used for the six-letter password, whose refusal arrives as a toast, so
		// the test waits for it.
		login = login("13800000001", "abcdef");
		assertTrue(Ui.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertFalse(login.isFinishing());
		assertNull(PrefsUtils.getLoginInfo(login));
	}

	@Test
	public void accountHistoryFillsTheAccountAndThePasswordCanBeShown() {
		// Two accounts are saved before the screen starts, so the history popup has two rows to
		// offer.
		PrefsUtils.saveAccountHistory(RuntimeEnvironment.getApplication(), Arrays.asList("13800000001", "13900000002"));
		LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
		type(login, R.id.login_pwd, "secret");
		login.findViewById(R.id.account_more).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.account_list);
		// Clicking row 1 picks the second saved account. The password typed earlier is expected to
		// be cleared when the account changes.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("13900000002", login.accountInput.getText().toString());
		assertEquals("", login.passwordInput.getText().toString());

		// The eye toggle switches the password field to visible-password input.
		login.findViewById(R.id.pwd_moth).performClick();
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordInput.getInputType());
	}

	/** The code the stand-in server issued to the mobile. */
	private String issuedCode(String mobile) {
		// The server keeps an smsCodes object keyed by mobile, each entry holding a code. This
		// throws NullPointerException if no code was issued for that mobile.
		return server.state().object("smsCodes").getAsJsonObject(mobile).get("code").getAsString();
	}

	@Test
	public void registerWithAnSmsCodeThenSetThePassword() {
		LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
		login.findViewById(R.id.user_register).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		PhoneNumberActivity phone = start(PhoneNumberActivity.class, next);
		phone.findViewById(R.id.register_agreement).performClick();
		// Popping the agreement intent here matters: otherwise the later peek would see it instead
		// of the security screen's intent.
		assertEquals(AgreementActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

		type(phone, R.id.login_account, "13900000009");
		phone.findViewById(R.id.register_code_btn).performClick();
		// A disabled code button is taken as the sign that the request went through, so only then
		// is the issued code read from the server.
		assertTrue(Ui.waitFor(() -> !phone.codeButton.isEnabled(), Duration.ofSeconds(10)));
		type(phone, R.id.register_code, issuedCode("13900000009"));
		phone.findViewById(R.id.phoneNext_btn).performClick();
		// peek leaves the intent queued, so the getNextStartedActivity call that follows still
		// returns it.
		assertTrue(Ui.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
		Intent security = shadowOf(phone).getNextStartedActivity();
		assertEquals(SecurityCodeActivity.class.getName(), security.getComponent().getClassName());

		SecurityCodeActivity set = start(SecurityCodeActivity.class, security);
		type(set, R.id.input_new_pwd, "newpass1");
		set.findViewById(R.id.securityNext).performClick();
		assertTrue(finishes(set));
		// Finishing the password screen also finishes the phone and login screens behind it.
		assertTrue(phone.isFinishing());
		assertTrue(login.isFinishing());
		String uuid = PrefsUtils.getLoginInfo(set);
		// The customer is found by the uuid now stored on the device, and must hold the mobile and
		// password typed during the flow.
		JsonObject customer = server.state().customer(java.util.Collections.singletonMap("customerUuid", uuid));
		assertEquals("13900000009", customer.get("mobile").getAsString());
		assertEquals("newpass1", customer.get("password").getAsString());
	}

	@Test
	public void forgottenPasswordIsResetThroughTheMobilesCode() {
		// As these tests use it, mark 2 opens the phone screen in reset mode and mark 1 in
		// registration mode.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumberActivity.class).putExtra("mark", 2);
		PhoneNumberActivity phone = start(PhoneNumberActivity.class, intent);
		type(phone, R.id.login_account, "13800000001");
		phone.findViewById(R.id.register_code_btn).performClick();
		assertTrue(Ui.waitFor(() -> !phone.codeButton.isEnabled(), Duration.ofSeconds(10)));
		type(phone, R.id.register_code, issuedCode("13800000001"));
		phone.findViewById(R.id.phoneNext_btn).performClick();
		assertTrue(Ui.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
		Intent security = shadowOf(phone).getNextStartedActivity();
		// In reset mode the next screen is handed the uuid of the existing account.
		assertEquals("u01", security.getStringExtra("uUid"));

		SecurityCodeActivity set = start(SecurityCodeActivity.class, security);
		// A three-character password is refused with a toast at once, and the same screen then
		// takes a valid one.
		type(set, R.id.input_new_pwd, "abc");
		set.findViewById(R.id.securityNext).performClick();
		assertEquals("密码格式不对", ShadowToast.getTextOfLatestToast());
		type(set, R.id.input_new_pwd, "fresh99");
		set.findViewById(R.id.securityNext).performClick();
		assertTrue(finishes(set));
		// Logging in with the new password finishing the screen proves that the server stored it.
		assertTrue(finishes(login("13800000001", "fresh99")));
	}

	@Test
	public void codesAreRefusedWhenWrongOrForTheWrongKindOfMobile() {
		PhoneNumberActivity register = start(PhoneNumberActivity.class, new Intent().putExtra("mark", 1));
		type(register, R.id.login_account, "13800000001");
		register.findViewById(R.id.register_code_btn).performClick();
		// In registration mode an already registered mobile is refused with a toast, and the code
		// button stays enabled.
		assertTrue(Ui.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		assertTrue(register.codeButton.isEnabled());

		PhoneNumberActivity find = start(PhoneNumberActivity.class, new Intent().putExtra("mark", 2));
		// In reset mode an unregistered mobile is refused the same way.
		type(find, R.id.login_account, "13700000000");
		find.findViewById(R.id.register_code_btn).performClick();
		assertTrue(Ui.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));

		type(find, R.id.login_account, "13800000001");
		find.findViewById(R.id.register_code_btn).performClick();
		assertTrue(Ui.waitFor(() -> !find.codeButton.isEnabled(), Duration.ofSeconds(10)));
		// Picks a code that cannot match: "111111" if the issued code is "000000", otherwise
		// "000000".
		String wrong = issuedCode("13800000001").equals("000000") ? "111111" : "000000";
		type(find, R.id.register_code, wrong);
		find.findViewById(R.id.phoneNext_btn).performClick();
		assertTrue(Ui.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
		// A wrong code starts no further screen.
		assertNull(shadowOf(find).getNextStartedActivity());
	}
}
