/*
 * Handler on the decode thread. A decode message carries a YUV frame, with width and height in
 * arg1 and arg2 as PreviewCallback sends them. The frame is binarised and read by one
 * MultiFormatReader using the given hints. The outcome goes to the activity's handler as
 * decode_succeeded with the Result, or as decode_failed. A quit message stops this thread's
 * looper.
 */
package com.elmetra.shopping.android.client.qr.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.viewlayer.qr.QRActivity;

import java.util.Hashtable;

/**
 * 在解码线程上解一帧预览数据，结果发回扫码页的 Handler
 */
final class DecodeHandler extends Handler {

    private final QRActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(QRActivity activity, Hashtable<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Ending the looper ends the decode thread, which lets
            // CaptureActivityHandler.quitSynchronously finish its join.
            Looper.myLooper().quit();
        }
    }

    /** data 为 YUV 预览帧，整帧参与识别 */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        // The crop starts at 0,0 with the full size, so a 640 by 480 frame is read whole, and
        // false means it is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height,
                false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // 这一帧没有可识别的码
        } finally {
            // Reset in finally so that state from this frame does not carry over to the next
            // decodeWithState, whether the read succeeded or not.
            multiFormatReader.reset();
        }
        // Every frame produces exactly one reply, so the scan loop always gets a message asking it
        // to continue or stop.
        if (rawResult != null) {
            Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }
}
