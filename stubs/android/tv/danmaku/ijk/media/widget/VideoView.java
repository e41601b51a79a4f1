package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the ijkplayer sample widget's VideoView. A video decoder is a device, so none is
 * here: the view keeps the path and the play state, reports "prepared" when started with a path,
 * shows or hides the buffering indicator on request, and never draws a frame, fails or reaches
 * the end.
 */
public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

    /** Handed to the listeners as the player. */
    private final IMediaPlayer player = new IMediaPlayer() {
    };
    private String path;
    private boolean prepared;
    private boolean playing;
    private boolean autoPlay = true;
    private int position;
    private View bufferingIndicator;
    private IMediaPlayer.OnPreparedListener onPreparedListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens a new video; it starts at once only with auto-play on. */
    public void setVideoPath(String path) {
        this.path = path;
        prepared = false;
        playing = false;
        position = 0;
        if (autoPlay) {
            start();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Plays the opened video; the first start after opening reports it prepared. */
    public void start() {
        if (path == null) {
            return;
        }
        playing = true;
        if (!prepared) {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player);
            }
        }
    }

    public void pause() {
        playing = false;
    }

    /** Pauses from outside the controls (page change, screen resume). */
    public void pausePlay() {
        pause();
    }

    /** Closes the video; start() does nothing until a new path is set. */
    public void stopPlayback() {
        path = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    /** Unknown without a decoder: 0. */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void seekTo(int position) {
        this.position = position;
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

    /** Nothing is decoded, so no error is ever reported. */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
    }

    /** Nothing is decoded, so the end is never reached. */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
    }
}
