/*
 * Shows decoded video in a full-size, non-opaque TextureView inside a RelativeLayout.
 * SurfaceListener wraps the view's SurfaceTexture into mSurface, and attach hands that Surface to
 * the GLPlayer given to setLivePlayer, so whichever of the two arrives second performs the attach.
 * The player is held through a weak reference. The view size from the texture callbacks, the video
 * size from setVideoSize and the display mode together drive a scale matrix set on the
 * TextureView.
 */
package com.taldelor.live.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.taldelor.live.core.utils.TaldelorLog;

import java.lang.ref.WeakReference;

public class GLSurfaceView extends RelativeLayout {
	/**
	 * Display modes read by updateTexureViewSize; any other value leaves the scale at 1 on both
	 * axes, the same as SCREEN_STRETCH.
	 */
	public static final int SCREEN_FIT = 0;
	public static final int SCREEN_STRETCH = 1;
	public static final int SCREEN_FILL = 2;
	public static final int SCREEN_CENTER = 3;
	
	private static final String TAG = "GLSurfaceView";
	/**
	 * Weak so the view does not keep the player alive; once the referent is gone, attach and
	 * detach do nothing.
	 */
	private WeakReference<GLPlayer> mLivePlayer = null;
	private TextureView mTextureView;
	private SurfaceListener mListener = new SurfaceListener(this);
	/**
	 * Written by SurfaceListener: set when the texture becomes available, then released and nulled
	 * when it is destroyed.
	 */
	Surface mSurface;
	
	/**
	 * Zero until the first texture callback; any zero size makes the transform step return early.
	 */
	private int mSurfaceWidth;
	private int mSurfaceHeight;
	
	private int mVideoWidth;
	private int mVideoHeight;
	
	private int mDisplayMode = SCREEN_FIT;

	public GLSurfaceView(Context context) {
		super(context);
		commonInit();
	}
	
	public GLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		commonInit();
	}

	public GLSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		commonInit();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GLSurfaceView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		commonInit();
	}
	
	/**
	 * Attach.
	 */
    final void attach() {
        if (mLivePlayer != null && mSurface != null) {
            GLPlayer sdk = mLivePlayer.get();
            if (sdk != null) {
            	sdk.attachSurface(mSurface);
            }
        }
    }
    
    /**
     * Common init.
     */
    private void commonInit() {
        mTextureView = new TextureView(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mTextureView.setLayoutParams(params);
        mTextureView.setSurfaceTextureListener(mListener);
        mTextureView.setOpaque(false);
        this.addView(mTextureView);
    }

    /**
     * Detach.
     */
    final void detach() {
        if (mLivePlayer != null) {
            GLPlayer sdk = mLivePlayer.get();
            if (mLivePlayer != null && sdk != null) {
            	sdk.detachSurface();
            }
        }
    }
    
    private void updateTexureViewSize() {
    	// Returns before both sizes are known, so ratio never divides by zero and the previous
    	// transform stays in place.
    	if (mSurfaceWidth == 0 || mSurfaceHeight == 0 || mVideoWidth == 0 || mVideoHeight == 0) {
    		return;
    	}
    	
    	float scaleX = 1.0f;
    	float scaleY = 1.0f;
    	// Surface aspect divided by video aspect: above 1 the view is relatively wider than the
    	// video, below 1 relatively taller.
    	float ratio = (float)(mSurfaceWidth * mVideoHeight) / (float)(mSurfaceHeight * mVideoWidth);

    	
    	switch (mDisplayMode) {
	    	// Identity scale, because the TextureView already stretches its content over the whole
	    	// view.
	    	case SCREEN_STRETCH: {
	    		
	    		break;
	    	}
	    	
	    	// Shrinks one axis to letterbox. A 1080x1920 view with 1280x720 video gives ratio
	    	// 0.316, so scaleY 0.316 leaves a picture 1080 wide and about 607 high.
	    	case GLSurfaceView.SCREEN_FIT: {
	    		if (ratio > 1.0f) {
	    			scaleX = 1.0f / ratio;
	    		}
	    		else if (ratio < 1.0f) {
	    			scaleY = ratio;
	    		}
	    		break;
	    	}
	    	
	    	// Enlarges one axis to crop. With the same numbers scaleX becomes about 3.16, so the
	    	// picture is about 3413 wide by 1920 high and its sides fall outside the view.
	    	case GLSurfaceView.SCREEN_FILL: {
	    		if (ratio < 1.0f) {
	    			scaleX = 1.0f / ratio;
	    		}
	    		else if (ratio > 1.0f) {
	    			scaleY = ratio;
	    		}
	    		break;
	    	}
	    	
	    	case GLSurfaceView.SCREEN_CENTER: {
	    		// Shows the video at its pixel size: 1280x720 in a 1080x1920 view gives scaleX
	    		// 1.185 and scaleY 0.375.
	    		scaleX = (float)mVideoWidth / (float)mSurfaceWidth;
	    		scaleY = (float)mVideoHeight / (float)mSurfaceHeight;
	    		break;
	    	}
    	}
    	
    	TaldelorLog.d(TAG, "updateTexureViewSize: scaleX " + scaleX + " scaleY " + scaleY);
    	Matrix matrix = new Matrix();
    	// Pivoting at the view centre keeps the scaled picture centred.
    	matrix.setScale(scaleX, scaleY, mSurfaceWidth / 2, mSurfaceHeight / 2);
    	mTextureView.setTransform(matrix);
    }
    
    /**
     * Update texure view size.
     *
     * @param width
     *            the width
     * @param height
     *            the height
     */
    final void updateTexureViewSize(int width, int height) {
    	mSurfaceWidth = width;
    	mSurfaceHeight = height;
        updateTexureViewSize();
    }
	
    /**
     * draw mode.
     * @return the drawing mode.
     */
    public int getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * Set draw mode.
     *
     * @param mode the draw mode.
     */
    public void setDisplayMode(int mode)
    {
    	TaldelorLog.d(TAG, "setDisplayMode " + mode);
        mDisplayMode = mode;
        updateTexureViewSize();
    }
	
    /**
     * sets the live player.
     *
     * @param player the live player.
     */
    protected void setLivePlayer(GLPlayer player) {
        // The same player does nothing; otherwise the old player, if still reachable, is detached
        // first, and a non-null new player is attached if a surface already exists.
        if (mLivePlayer == null || mLivePlayer.get() != player) {
            detach();
            if (player != null) {
                mLivePlayer = new WeakReference<GLPlayer>(player);
                attach();
            } else {
                mLivePlayer = null;
            }
        }
    }

	protected void setVideoSize(int width, int height) {
		TaldelorLog.d(TAG, "setVideoSize " + width + " " + height);
		mVideoWidth = width;
		mVideoHeight = height;
		updateTexureViewSize();
	}
}
