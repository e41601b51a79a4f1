/*
 * Scans a barcode through the camera preview and returns its text to the caller. onResume starts
 * the camera at once or waits for surfaceCreated, and prepares the beep player. initCamera opens
 * the CameraManager driver and creates the CaptureActivityHandler. handleDecode, the entry point
 * for a decoded Result, beeps, vibrates, sets the result and finishes. onPause stops the handler
 * and closes the driver; onDestroy shuts the timer and releases the player.
 */
package com.elmetra.shopping.android.client.viewlayer.qr;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.qr.camera.CameraManager;
import com.elmetra.shopping.android.client.qr.decoding.CaptureActivityHandler;
import com.elmetra.shopping.android.client.qr.decoding.InactivityTimer;
import com.elmetra.shopping.android.client.qr.view.ViewfinderView;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.io.IOException;
import java.util.Vector;

public class QRActivity extends BaseActivity implements SurfaceHolder.Callback {
    private CaptureActivityHandler cameraHandler;
    private ViewfinderView viewfinderView;
    /**
     * Tracks whether the preview surface exists. It is set in surfaceCreated and cleared in
     * surfaceDestroyed, and it lets onResume start the camera at once when the surface survived a
     * pause.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * playBeep and vibrate are recomputed in each onResume and read by handleDecode.
     */
    private boolean playBeep;
    private boolean vibrate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_qr);
        // CameraManager is initialised here, before onResume calls initCamera, which relies on
        // CameraManager.get().
        CameraManager.init(this.getApplication());
        this.viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinder_view);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and dropped before the driver closes; nulling it makes the next
        // initCamera build a fresh handler.
        if (this.cameraHandler != null) {
            this.cameraHandler.quitSynchronously();
            this.cameraHandler = null;
        }

        try {
            CameraManager.get().closeDriver();
        } catch (Exception e) {
            this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface kept from before the pause is used at once; otherwise the camera starts in
        // surfaceCreated after this callback is registered.
        if (this.hasSurface) {
            this.initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(3);
        }

        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioManager = (AudioManager) this.getSystemService("audio");
        // Only beep when the ringer is in normal mode
        if (audioManager.getRingerMode() != 2) {
            this.playBeep = false;
        }

        // The player is created once and reused across resumes; it is released only in onDestroy.
        if (this.playBeep && this.mediaPlayer == null) {
            this.setVolumeControlStream(3);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setOnCompletionListener(this.beepCompletionListener);
            AssetFileDescriptor descriptor = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                this.mediaPlayer.setVolume(0.1F, 0.1F);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                // Without a prepared player, handleDecode skips the beep, because it checks
                // mediaPlayer for null.
                this.mediaPlayer = null;
            }
        }

        this.vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice if this callback fires while the
        // surface is already known.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    private void initCamera(SurfaceHolder holder) {
        // Open failures end the setup quietly: the activity stays open with no handler, and
        // getHandler returns null.
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        if (this.cameraHandler == null) {
            this.cameraHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }

    }

    public final void handleDecode(Result result) {
        this.inactivityTimer.onActivity();
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }

        if (this.vibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService("vibrator");
            vibrator.vibrate(200L);
        }

        String text = result.getText();
        // An empty text only shows a toast and sets no result, so the caller gets the default
        // cancelled result when the activity finishes.
        if (text.equals("")) {
            Toast.makeText(this, "找不到该商品", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", text);
            intent.putExtras(bundle);
            // The text is stored under the key "result".
            this.setResult(RESULT_OK, intent);
        }

        this.finish();
    }

    public final ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    /**
     * Returns the camera handler, or null before initCamera succeeds or after onPause.
     */
    public final Handler getHandler() {
        return this.cameraHandler;
    }

    public final void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    /**
     * Created when the activity object is constructed, before onResume installs it on the player.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);


}
