/*
 * Runs open, then start, then stop. open sizes and creates the AudioRecord. start begins recording
 * and launches a thread on run(), which reads fixed blocks until running is cleared or a read
 * fails. stop clears the flag, waits a bounded time for the thread, then stops and releases the
 * AudioRecord. The listener is called on the recording thread.
 */
package com.taldelor.live.publisher.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

/**
 * 16-bit PCM capture with AudioRecord on its own thread; every block read goes to the listener
 * with its time in microseconds since start, counted from the samples read.
 */
public class AudioRecorder implements Runnable {
    private static final String TAG = "AudioRecorder";
    private static final long JOIN_MSEC = 2000;

    /**
     * run() reads this field without synchronisation, so it should be set before start.
     */
    private AudioRecorderListener listener;
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Marked volatile so the recording thread sees the false written by stop.
     */
    private volatile boolean running;
    private int sampleRate;
    private int channels;
    private int bufferSize;

    public void setListener(AudioRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * source is a MediaRecorder.AudioSource value; bufferSize 0 takes the platform minimum.
     */
    public boolean open(int source, int sampleRate, int channels, int bufferSize) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Any channel count other than 1 selects stereo.
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            Log.e(TAG, "unsupported audio format " + sampleRate + "/" + channels);
            return false;
        }
        // Size of each block that run() reads. For example, a requested size of 0 with a platform
        // minimum of 3584 gives 3584-byte blocks.
        this.bufferSize = Math.max(bufferSize, minSize);

        try {
            // The AudioRecord's own buffer is twice the block size.
            audioRecord = new AudioRecord(source, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize * 2);
        } catch (RuntimeException e) {
            Log.e(TAG, "failed to create AudioRecord", e);
            return false;
        }
        // The constructor can return an object that failed to initialise. It is released here, so
        // open returns false holding nothing.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return false;
        }
        return true;
    }

    public boolean start() {
        // Requires a successful open.
        if (audioRecord == null) return false;
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "failed to start recording", e);
            return false;
        }
        // Set after startRecording succeeds and before the thread starts, so the read loop is
        // entered.
        running = true;
        thread = new Thread(this, "AudioRecorder");
        thread.start();
        return true;
    }

    /**
     * Waits for the reading thread to end, so no PCM arrives afterwards; a listener blocked for
     * more than JOIN_MSEC is no longer waited for.
     */
    public void stop() {
        running = false;
        if (thread != null) {
            try {
                thread.join(JOIN_MSEC);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
        }
        if (audioRecord != null) {
            try {
                // AudioRecord.stop throws if recording never started, so a stop after open alone
                // still releases the recorder.
                audioRecord.stop();
            } catch (IllegalStateException ignore) {
                // 未开始录音
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public void run() {
        // A local reference, so the loop is not affected when stop clears the field.
        AudioRecord record = audioRecord;
        // The same buffer is refilled on every read, so a listener must copy any data it keeps
        // before returning.
        byte[] buffer = new byte[bufferSize];
        long samples = 0;
        while (running) {
            int read = record.read(buffer, 0, buffer.length);
            // A negative result is an error code. The thread ends, but stop is still needed to
            // release the recorder.
            if (read < 0) {
                Log.e(TAG, "read failed: " + read);
                break;
            }
            // Timestamp of the block's first sample. For example, at 44100 Hz stereo a 4096-byte
            // block holds 1024 frames, so the second block is stamped 1024 * 1000000 / 44100 =
            // 23219 microseconds.
            long timestamp = samples * 1000000L / sampleRate;
            samples += read / (2 * channels);
            // Empty reads add no frames and are not delivered.
            if (listener != null && read > 0) {
                listener.OnPCMData(buffer, 0, read, timestamp);
            }
        }
    }
}
