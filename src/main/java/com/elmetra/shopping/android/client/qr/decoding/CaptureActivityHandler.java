/*
 * Runs the scan loop on the main thread. Construction starts the decode thread and the preview,
 * then asks for one frame and one focus. Each frame goes to the decode thread's handler, which
 * replies decode_succeeded or decode_failed. A failure requests the next frame. A success stops
 * the loop and hands the Result to QRActivity.handleDecode. auto_focus replies keep focusing only
 * while previewing is true.
 */
package com.elmetra.shopping.android.client.qr.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.qr.camera.CameraManager;
import com.elmetra.shopping.android.client.viewlayer.qr.QRActivity;

import java.util.Vector;

/**
 * 扫码页的主线程 Handler：启动预览和解码线程，把预览帧交去解码，解出结果后交给 QRActivity
 */
public final class CaptureActivityHandler extends Handler {

    private final QRActivity activity;
    private final DecodeThread decodeThread;
    /** 预览并等待解码结果中 */
    private boolean previewing;

    public CaptureActivityHandler(QRActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // The preview has to start before the requests below, because CameraManager ignores frame
        // and focus requests while it is not previewing.
        CameraManager.get().startPreview();
        previewing = true;
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // 预览中才继续对焦
            if (previewing) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            // Cleared so that later auto_focus replies stop asking for more focus.
            previewing = false;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            // 没解出来，取下一帧再解
            previewing = true;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread, waiting for the thread to end, and drops any result
     * still queued.
     */
    public void quitSynchronously() {
        previewing = false;
        CameraManager.get().stopPreview();
        // The decode thread's handler quits its looper on R.id.quit, which lets join return.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        // Replies the decode thread sent before quitting would otherwise still reach
        // handleMessage.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
