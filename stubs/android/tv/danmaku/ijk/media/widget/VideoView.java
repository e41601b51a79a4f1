package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the ijkplayer sample widget's VideoView, over Android's own MediaPlayer instead of
 * ijkplayer's native one (under Robolectric the host's media player stands in for the decoder).
 * Like the widget it opens a path asynchronously, plays once prepared if start() was asked for (or
 * auto-play is on), and reports prepared, completion and errors to the listeners the app sets;
 * a path that can't be opened is reported as an error. It draws no frame.
 */
public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

    /** MediaPlayer's and ijkplayer's "unknown error". */
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /** Handed to the listeners as the player. */
    private final IMediaPlayer player = new IMediaPlayer() {
    };
    private final PlayerEvents events = new PlayerEvents();
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private boolean autoPlay = true;
    private View bufferingIndicator;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens a new video, closing the one before; it plays once prepared if started or auto-play. */
    public void setVideoPath(String path) {
        release();
        targetState = autoPlay ? STATE_PLAYING : STATE_IDLE;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(events);
        mediaPlayer.setOnCompletionListener(events);
        mediaPlayer.setOnErrorListener(events);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (Exception e) {
            events.onError(mediaPlayer, MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            state = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /** Pauses from outside the controls (page change, screen resume). */
    public void pausePlay() {
        pause();
    }

    /** Closes the video; start() does nothing until a new path is set. */
    public void stopPlayback() {
        release();
        targetState = STATE_IDLE;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** -1 until the video is prepared. */
    @Override
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setIndicatorVisibility(boolean visible) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setMediaController(MediaController controller) {
        controller.mPlayer = this;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** The MediaPlayer's events, passed on to the app's listeners. */
    private final class PlayerEvents implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            state = STATE_PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player);
            }
            if (targetState == STATE_PLAYING && mp == mediaPlayer) {
                start();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            state = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            return onErrorListener != null && onErrorListener.onError(player, what, extra);
        }
    }
}
