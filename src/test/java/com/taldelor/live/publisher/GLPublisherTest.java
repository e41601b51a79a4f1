/*
 * Opens a publisher preview on Robolectric's shadow cameras and checks, in one sequence, the front
 * camera opening, the torch, switching to the back camera and the beauty filter. Cameras are
 * registered first and the preview is started on a GLVideoView. The test then fires the
 * surface-created callbacks by hand and waits for the open result. Every later step assumes the
 * front camera is open.
 */
package com.taldelor.live.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.elmetra.shopping.android.client.Ui;
import com.taldelor.live.publisher.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** The publisher's preview on the host's cameras: switching camera, the torch and the beauty filter. */
@RunWith(RobolectricTestRunner.class)
public class GLPublisherTest {

	@Test
	public void thePreviewSwitchesCameraAndTakesTheTorchAndBeautyFilter() {
		// Registers camera 0 with facing 0 (back) and camera 1 with facing 1 (front), so there is
		// one of each to switch between.
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GLVideoView view = new GLVideoView(activity);
		activity.setContentView(view);
		GLPublisher publisher = new GLPublisher("rtmp://127.0.0.1/cdn0/test");
		// An array so the lambda can write to it; null means the open callback has not run, true
		// that the front camera opened.
		Boolean[] opened = new Boolean[1];
		publisher.startPreview(view, true, (ok, front) -> opened[0] = ok && front);
		// Fires surfaceCreated on each callback the view registered with its fake holder, which
		// lets the preview go on to open the camera.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(view.getHolder());
		}
		assertTrue(Ui.waitFor(() -> opened[0] != null, Duration.ofSeconds(10)));
		assertTrue(opened[0]);
		assertTrue(CameraManager.getInstance().isFrontCamera());

		// the front camera has a torch
		shadowOf(CameraManager.getInstance().getParameters()).setSupportedFlashModes("off", "torch");
		publisher.enableTorch(true);
		assertTrue(publisher.isTorchOn());

		// switching opens the other camera, the torch goes off with the one closed
		publisher.switchCamera();
		assertFalse(publisher.isUsingFrontCamera());
		// Polled, because the torch reads as off only once the switch has closed the front camera.
		assertTrue(Ui.waitFor(() -> !publisher.isTorchOn(), Duration.ofSeconds(5)));
		assertFalse(CameraManager.getInstance().isFrontCamera());

		publisher.enableBeautify(true, true);
		assertTrue(publisher.isBeautifyOn());
		publisher.setBeautifyValue(0.35);
		// Setting 2 after 0.35 doesn't replace it: the value read back stays 0.35.
		publisher.setBeautifyValue(2);
		assertEquals(0.35, publisher.getBeautifyValue(), 0.001);
		publisher.enableBeautify(false, false);
		assertFalse(publisher.isBeautifyOn());
		publisher.release();
	}
}
