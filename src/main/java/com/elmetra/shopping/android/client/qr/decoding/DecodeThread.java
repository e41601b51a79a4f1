/*
 * Runs barcode decoding on a thread of its own. The constructor turns the requested formats and
 * character set into decode hints. run prepares a Looper, creates a DecodeHandler bound to it, and
 * then loops. getHandler blocks on the latch until run has created that handler, so the thread
 * must be started before getHandler is called, or the caller waits indefinitely.
 */
package com.elmetra.shopping.android.client.qr.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.elmetra.shopping.android.client.viewlayer.qr.QRActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程，在自己的 Looper 上运行 DecodeHandler
 */
final class DecodeThread extends Thread {

    private final QRActivity activity;
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
    /**
     * The latch is counted down exactly once, after handler is assigned, so a caller released from
     * await sees the new handler.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(QRActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // 未指定格式时只识别二维码
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // The replacement vector is the one stored in the hints, so the caller's null or empty
            // vector is never changed.
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /** 等线程建好 Handler 后返回它 */
    Handler getHandler() {
        try {
            // If the wait is interrupted, the method goes on and returns whatever handler holds at
            // that moment, which may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Counting down before Looper.loop matters: loop does not return while the thread runs, so
        // a later countDown would never be reached.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
