/*
 * Checks the push receiver's two paths. After registration, the login stored in SharePerfenceUtils
 * becomes a push alias. A notification click starts OrderNoticeActivity as a new task.
 */
package com.elmetra.shopping.android.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.viewlayer.notice.OrderNoticeActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiMessageReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void registerResultSetsTheAliasToTheStoredLogin() {
		// The alias is checked to be absent first, so the later assertion shows it was added by
		// registration.
		app.getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit().putString("login_inform", "u09").commit();
		assertFalse(MiPushClient.getAllAlias(app).contains("u09"));
		MiPushClient.registerPush(app, MyApplication.miAppId, MyApplication.miAppKey);
		// Idles the main looper so the work that registration posted runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MiPushClient.getAllAlias(app).contains("u09"));
	}

	@Test
	public void notificationClickOpensTheMessageCentre() {
		new MiMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage());
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(OrderNoticeActivity.class.getName(), opened.getComponent().getClassName());
		// The receiver starts the screen from the application context, not an activity, so
		// FLAG_ACTIVITY_NEW_TASK is needed. The mask checks that bit alone, whatever other flags
		// are set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
