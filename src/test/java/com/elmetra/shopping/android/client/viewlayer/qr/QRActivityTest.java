/*
 * Tests QR scanning end to end under Robolectric. The main screen's scan button starts QRActivity
 * for a result. The test raises the preview surface so the camera starts, then feeds the camera
 * callback a blank frame and then frames holding a QR code drawn by ZXing. After a decode the
 * scanner beeps, vibrates, returns the text and finishes. The test hands that result back to the
 * main screen, which opens QRShareActivity with fields taken from the scanned link's query.
 */
package com.elmetra.shopping.android.client.viewlayer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.qr.camera.CameraManager;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.banner.QRShareActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

	private ShopServer server;
	/**
	 * Kept so the teardown can pause, stop and destroy the scanner, releasing the camera and media
	 * player it holds.
	 */
	private ActivityController<QRActivity> scanner;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// the host's audio plays the beep as a 300 ms sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	@After
	public void stopServer() {
		if (scanner != null) {
			scanner.pause().stop().destroy();
		}
		server.stop();
	}

	/** A camera preview frame (YUV 4:2:0, luminance first) showing text as a QR code, or nothing. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		byte[] yuv = new byte[width * height * 3 / 2];
		Arrays.fill(yuv, (byte) 0xff);
		if (text != null) {
			int side = Math.min(width, height);
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					if (code.get(x, y)) {
						yuv[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0;
					}
				}
			}
		}
		return yuv;
	}

	@Test
	public void scanDecodesThePreviewBeepsAndTheMainScreenOpensTheSharedPage() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PrefsUtils.saveLoginInfo(ctx, "u01", true);
		// Marks the first-run guide as seen, so the main screen starts straight at its content.
		ctx.getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
		// Gives the main screen's start-up loads time to finish before the scan button is used.
		Ui.settle(Duration.ofSeconds(3));

		main.findViewById(R.id.scan_btn).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(QRActivity.class.getName(), scan.intent.getComponent().getClassName());
		// The main screen starts the scanner with request code 1. The same intent is used later to
		// return the result.
		assertEquals(1, scan.requestCode);

		scanner = Robolectric.buildActivity(QRActivity.class, scan.intent).setup();
		QRActivity qr = scanner.get();
		SurfaceHolder holder = ((SurfaceView) qr.findViewById(R.id.preview_view)).getHolder();
		// Robolectric never creates the preview surface by itself. Calling each callback's
		// surfaceCreated is what makes the scanner open the camera and start previewing.
		for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) qr.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is read from the CameraManager singleton's private field, so its shadow can
		// be driven directly.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		// Frames must match the preview size the scanner configured, or the buffer length would
		// not fit its dimensions.
		Camera.Size size = camera.getParameters().getPreviewSize();

		// a frame without a code is passed over and the next one is read
		String text = "http://127.0.0.1:18080/share?skipType=302&title=春茶&shareImg=/img/tea.png&describe=新茶上市&shareUrl=";
		// A frame with no code must be skipped without ending the scan.
		shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
		byte[] coded = frame(text, size.width, size.height);
		// Feeds the coded frame again on every poll, for up to 20 s. A frame that arrives while
		// the decoder is still busy may be dropped, so one delivery might not be enough.
		assertTrue(Ui.waitFor(() -> {
			shadowOf(camera).invokePreviewCallback(coded);
			return qr.isFinishing();
		}, Duration.ofSeconds(20)));

		assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
		Intent result = shadowOf(qr).getResultIntent();
		assertEquals(text, result.getStringExtra("result"));
		MediaPlayer beep = ReflectionHelpers.getField(qr, "mediaPlayer");
		// A successful decode starts the beep and vibrates for 200 ms.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep).getState());
		assertEquals(200, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// Delivers the scan result to the main screen as its activity result. The main screen maps
		// skipType to "type", copies the other query fields, keeps an empty shareUrl as "", and
		// passes the whole text as "url".
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(QRShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("302", share.getStringExtra("type"));
		assertEquals("春茶", share.getStringExtra("title"));
		assertEquals("/img/tea.png", share.getStringExtra("shareImg"));
		assertEquals("新茶上市", share.getStringExtra("describe"));
		assertEquals("", share.getStringExtra("shareUrl"));
		assertEquals(text, share.getStringExtra("url"));
	}
}
