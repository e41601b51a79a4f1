/*
 * First stage of startRecording, run on its own thread. It resets statistics and sizes, picks the
 * raw .h264 file or the muxer by the output path, opens it, and posts MSG_START_RECORDING so the
 * encoders open on the main thread. Any failure posts MSG_MUXER_ERROR and stops there.
 */
package com.taldelor.live.publisher;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class RecordStartTask implements Runnable {
    final GLVideoView view;

    RecordStartTask(GLVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 重置
        view.resetRecordStats();
        // Both encode sizes end at 0 before updateEncodeSize sets them from the config.
        view.encodeHeight = view.encodeWidth = (view.encodeWidth = view.encodeHeight = 0);

        // Display orientation is refreshed before openMuxer writes it as rotate metadata.
        view.updateDisplayOrientation();
        view.updateEncodeSize();

        if (view.recordConfig.outputPath.endsWith(".h264")) {
            view.useMuxer = false;
        } else {
            view.useMuxer = true;
        }

        if (!view.useMuxer) {
            try {
                if (view.nalBuffer == null) {
                    // 1 MiB, allocated once and reused; writeEncodedData copies the config and
                    // each frame into it.
                    view.nalBuffer = new byte[1024 * 1024 * 1];
                }

                view.outputStream = new FileOutputStream(view.recordConfig.outputPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (view.mainHandler != null) {
                    view.mainHandler.sendEmptyMessage(MainHandler.MSG_MUXER_ERROR);
                }
                return;
            }
        } else {
            // openMuxer may sleep up to 1.5 s waiting for EGL, and that wait happens on this
            // thread.
            if (!view.openMuxer()) {
                if (view.mainHandler != null) {
                    view.mainHandler.sendEmptyMessage(MainHandler.MSG_MUXER_ERROR);
                }
                return;
            }
        }

        if (view.mainHandler != null) {
            view.mainHandler.sendEmptyMessage(MainHandler.MSG_START_RECORDING);
        }
    }
}
