package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ijkplayer sample widget's MediaController: a FrameLayout holding the control
 * views laid out inside it, and the player they drive (mPlayer, set by VideoView). Subclasses
 * wire their controls in initControllerView, called once the views are inflated.
 */
public class MediaController extends FrameLayout {

    /** The player side the controls act on. Positions are in milliseconds. */
    public interface MediaPlayerControl {
        boolean isPlaying();

        int getCurrentPosition();

        int getDuration();

        void seekTo(int position);
    }

    protected MediaPlayerControl mPlayer;

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initControllerView(this);
    }

    /** Finds and wires the controls inside v. */
    protected void initControllerView(View v) {
    }
}
