/*
 * Drives the settings screen and the screens it opens through Robolectric against a stub shop
 * server, checking what each action changes on the device and in the server's JSON state. Each
 * test starts a fresh ShopServer and saves a login for "u01" before it runs, then stops the server
 * afterwards, so tests share no server state. Screens are started through the start and type
 * helpers of LoginAndRegisterTest. Navigation is checked through the next intent the shadow
 * activity recorded, not by launching that screen. Server replies are awaited with Ui.waitFor or
 * Ui.settle before asserting.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import static com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterTest.start;
import static com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterTest.type;
import com.elmetra.shopping.android.client.viewlayer.personal.PersonalActivity;
import com.elmetra.shopping.android.client.viewlayer.updatepwd.UpdatePwdActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Started fresh for each test; its state() is read and edited directly to set up data and to
	 * verify what the app sent.
	 */
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// The boolean distinguishes a password login: thirdPartyLoginsHaveNoPasswordRow saves
		// false instead, and the password row then disappears.
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The first entry of the stub's "customers" array, which these tests treat as the logged-in
	 * customer u01.
	 */
	private JsonObject u01() {
		return server.state().array("customers").get(0).getAsJsonObject();
	}

	private static SettingsActivity settings() {
		return start(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
	}

	/**
	 * Clicks a view and returns the intent that click started, or null if it started none; each
	 * call consumes one recorded intent, so clicks have to be read back in the order they happen.
	 */
	private static Intent clicked(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsOpenTheirScreens() {
		SettingsActivity settings = settings();
		// Collects the simple class name each row opens, compared in click order below.
		List<String> opened = new java.util.ArrayList<>();
		for (int id : new int[] { R.id.setting_address, R.id.setting_about, R.id.setting_help, R.id.setting_pwd,
				R.id.app_back_rela }) {
			// The regex drops everything up to the last dot, so a name like "x.y.AboutActivity"
			// becomes "AboutActivity".
			opened.add(clicked(settings, id).getComponent().getClassName().replaceAll(".*\\.", ""));
		}
		assertEquals(Arrays.asList("UserAddressActivity", "AboutActivity", "HelpActivity", "UpdatePwdActivity",
				"AppBackActivity"), opened);
	}

	@Test
	public void logoutClearsTheLoginUnsetsThePushAliasAndReturnsToTheMainScreen() {
		SettingsActivity settings = settings();
		// Clears earlier broadcasts so the search below only sees what the logout click sends.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		Intent main = clicked(settings, R.id.userSetting_exit);
		assertNull(PrefsUtils.getLoginInfo(settings));
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Logout must broadcast a push command message whose a() value is "unset-alias"; any other
		// broadcasts are ignored by anyMatch.
		assertTrue(sent.stream().map(i -> i.getSerializableExtra("mipush_payload"))
				.anyMatch(p -> p instanceof MiPushCommandMessage && "unset-alias".equals(((MiPushCommandMessage) p).a())));
	}

	@Test
	public void changePasswordNeedsTheOldOne() {
		// The update screen is started from the exact intent the password row sent.
		UpdatePwdActivity update = start(UpdatePwdActivity.class, clicked(settings(), R.id.setting_pwd));
		type(update, R.id.old_pwd, "wrong1");
		type(update, R.id.new_pwd, "better1");
		update.findViewById(R.id.update_pwd_btn).performClick();
		// A wrong old password gives no success signal to wait for, so the test settles briefly,
		// then checks the screen stayed open and the stored password is still "abc123".
		Ui.settle(Duration.ofMillis(500));
		assertFalse(update.isFinishing());
		assertEquals("abc123", u01().get("password").getAsString());

		// A three-letter new password with the correct old one is refused with the format toast.
		type(update, R.id.new_pwd, "abc");
		type(update, R.id.old_pwd, "abc123");
		update.findViewById(R.id.update_pwd_btn).performClick();
		assertEquals("密码格式不对", ShadowToast.getTextOfLatestToast());

		// The old field still holds "abc123", so only the new password changes; this attempt
		// succeeds, the screen finishes and the server stores "better1".
		type(update, R.id.new_pwd, "better1");
		update.findViewById(R.id.update_pwd_btn).performClick();
		assertTrue(Ui.waitFor(update::isFinishing, Duration.ofSeconds(10)));
		assertEquals("better1", u01().get("password").getAsString());
	}

	@Test
	public void thirdPartyLoginsHaveNoPasswordRow() {
		// Re-saves u01 with the flag false before settings() builds the screen; the password row
		// must then be GONE.
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", false);
		assertEquals(View.GONE, settings().findViewById(R.id.setting_pwd).getVisibility());
	}

	@Test
	public void versionCheckSaysNewestOrOffersTheUpdate() {
		SettingsActivity settings = settings();
		settings.findViewById(R.id.setting_version).performClick();
		// With the stub's default version data, checking shows the already-newest toast instead of
		// a dialog.
		assertTrue(Ui.waitFor(() -> "当前已是全球最新版本".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));

		// Raising versionCode to 999 in server state makes the next check see a newer version, and
		// the dialog's update_info must show the desc text.
		server.state().object("version").addProperty("versionCode", 999);
		server.state().object("version").addProperty("desc", "新功能");
		settings.findViewById(R.id.setting_version).performClick();
		assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null, Duration.ofSeconds(10)));
		assertEquals("新功能", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_info)).getText().toString());
	}

	@Test
	public void clearingTheCacheEmptiesGlidesPhotoCache() throws Exception {
		// Writes 3 * 1024 * 1024 zero bytes into the photo cache directory before the screen
		// opens, which the cache row shows as "3.00MB".
		File dir = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
		Files.write(new File(dir, "cached").toPath(), new byte[3 * 1024 * 1024]);
		SettingsActivity settings = settings();
		TextView size = (TextView) settings.findViewById(R.id.setting_cache_num);
		assertEquals("3.00MB", size.getText().toString());
		settings.findViewById(R.id.setting_cache).performClick();
		Ui.settle(Duration.ofMillis(500));
		// After clearing, the label uses a different format, "0.0M", and the cached file is
		// deleted.
		assertEquals("0.0M", size.getText().toString());
		assertFalse(new File(dir, "cached").exists());
	}

	@Test
	public void feedbackIsSentToTheServer() {
		AppBackActivity back = start(AppBackActivity.class, clicked(settings(), R.id.app_back_rela));
		// title_btn_right_one submits; with empty text it shows the fill-in toast and the screen
		// stays open.
		back.findViewById(R.id.title_btn_right_one).performClick();
		assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
		assertFalse(back.isFinishing());

		type(back, R.id.user_back_edit, "希望多些茶具");
		back.findViewById(R.id.title_btn_right_one).performClick();
		// The screen finishes right on submit, before the server reply, so the test then waits for
		// the "feedback" array to appear in server state.
		assertTrue(back.isFinishing());
		assertTrue(Ui.waitFor(() -> server.state().array("feedback") != null, Duration.ofSeconds(10)));
		JsonObject sent = server.state().array("feedback").get(0).getAsJsonObject();
		assertEquals("u01", sent.get("customerUuid").getAsString());
		assertEquals("希望多些茶具", sent.get("content").getAsString());
	}

	/** The profile editor as the personal centre's entry opens it. */
	private static UserInformationActivity editor() {
		PersonalActivity personal = start(PersonalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PersonalActivity.class));
		TextView name = (TextView) personal.findViewById(R.id.personal_name);
		// Waits until the personal centre has shown the name, so its grid is filled before an item
		// is clicked.
		assertTrue(Ui.waitFor(() -> name.getText().length() > 0, Duration.ofSeconds(10)));
		((GridView) personal.findViewById(R.id.personal_grid)).performItemClick(null, 4, 4);
		// The grid click at position 4 starts the profile editor; its intent is used to build
		// UserInformationActivity.
		return start(UserInformationActivity.class, shadowOf(personal).getNextStartedActivity());
	}

	@Test
	public void profileEditKeepsNicknameAndSex() {
		UserInformationActivity edit = editor();
		// The stub gives u01 this nickname and the man button selected.
		assertEquals("小蜂鸟", edit.nameEdit.getText().toString());
		assertTrue(edit.findViewById(R.id.user_sex_man).isSelected());

		// An empty nickname is refused with a toast before anything is saved.
		edit.nameEdit.setText("");
		edit.findViewById(R.id.info_save_btn).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

		edit.nameEdit.setText("蜂鸟二号");
		edit.findViewById(R.id.user_sex_woman).performClick();
		edit.findViewById(R.id.info_save_btn).performClick();
		assertTrue(Ui.waitFor(edit::isFinishing, Duration.ofSeconds(10)));
		assertEquals("蜂鸟二号", u01().get("nickName").getAsString());
		// Choosing the woman button saves sex as "2".
		assertEquals("2", u01().get("sex").getAsString());
	}

	@Test
	public void anUploadedAvatarBecomesTheUsersPicture() throws Exception {
		UserInformationActivity edit = editor();
		// The avatar click opens a picker dialog; item 0 starts an ACTION_PICK activity for a
		// result.
		edit.findViewById(R.id.userInformation_img).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(picker).clickOnItem(0);
		assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());

		// the picked picture goes to the crop screen, whose output is saved and uploaded as the part "image"
		edit.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
		// Request code 20 delivers the picked picture; the editor then starts the crop screen,
		// whose "output" extra is the file uri the cropped image must be written to.
		Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		// Writes an 8x8 JPEG at the crop output path, where the crop screen would put its result.
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(((android.net.Uri) crop.getParcelableExtra("output")).getPath())) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.RGB_565)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Request code 30 reports the crop done; once uploadModel is set and the file at imagePath
		// is deleted, the returned url must equal u01's imgUrl on the server.
		edit.onActivityResult(30, Activity.RESULT_OK, new Intent());
		assertTrue(Ui.waitFor(() -> edit.uploadModel != null && !new File(edit.imagePath).exists(), Duration.ofSeconds(10)));
		assertEquals(edit.uploadModel.getAPIResult().getData().getUrl(), u01().get("imgUrl").getAsString());
	}
}
