package com.elmetra.shopping.android.client.viewlayer.integral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.personal.PersonalActivity;
import com.elmetra.shopping.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		PrefsUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "u01", true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void showsThePointsThePersonalCentreHandsOn() {
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TextView name = (TextView) personal.findViewById(R.id.personal_name);
		Ui.waitFor(() -> name.getText().length() > 0, Duration.ofSeconds(10));
		((GridView) personal.findViewById(R.id.personal_grid)).performItemClick(null, 7, 7);
		Intent intent = shadowOf(personal).getNextStartedActivity();
		IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, intent).setup().get();
		assertEquals("320", ((TextView) points.findViewById(R.id.integral_number)).getText().toString());
	}
}
