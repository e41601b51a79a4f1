/*
 * Extends the player library's controller with five-second forward and rewind buttons.
 * initControllerView finds them in the controller layout and attaches listeners that call back
 * into seekForward and seekBackward. Both seeks act only while playing and clamp to the video's
 * bounds.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.elmetra.piaochonghui.android.client.R;

import tv.danmaku.ijk.media.widget.MediaController;

public class MediaControllerExt extends MediaController {
    public MediaControllerExt(Context context) {
        super(context);
    }

    public MediaControllerExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View.OnClickListener forwardClickListener = new ForwardClickListener(this);

    private ImageButton forwardButton;
    private ImageButton rewindButton;

    private View.OnClickListener rewindClickListener = new RewindClickListener(this);

    // Jumps five seconds ahead while playing, stopping at the end of the video.
    void seekForward() {
        if (mPlayer.isPlaying()) {
            // Example: at 58000 ms of a 60000 ms video, 63000 exceeds the duration, so the seek
            // goes to 60000.
            int gotoPosition = mPlayer.getCurrentPosition() + 5000 > mPlayer.getDuration() ? mPlayer.getDuration()
                    : mPlayer.getCurrentPosition() + 5000;
            mPlayer.seekTo(gotoPosition);
        }
    }

    // Jumps five seconds back while playing, stopping at the start of the video.
    void seekBackward() {
        if (mPlayer.isPlaying()) {
            // Example: at 3000 ms, 3000 - 5000 is negative, so the seek goes to 0.
            int gotoPosition = mPlayer.getCurrentPosition() - 5000 < 0 ? 0 : mPlayer.getCurrentPosition() - 5000;
            mPlayer.seekTo(gotoPosition);
        }
    }

    @Override
    protected void initControllerView(View v) {
        super.initControllerView(v);

        forwardButton = (ImageButton) v.findViewById(R.id.mediacontroller_play_forward);

        // A layout without these buttons is tolerated; the null checks skip binding.
        if (forwardButton != null) {
            forwardButton.setOnClickListener(forwardClickListener);
        }

        rewindButton = (ImageButton) v.findViewById(R.id.mediacontroller_play_backward);

        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindClickListener);
        }
    }
}
