/*
 * Bridges TextureView lifecycle callbacks to GLSurfaceView: it records the view size, wraps the
 * SurfaceTexture in a Surface for the player and tears that Surface down when the texture goes
 * away.
 */
package com.taldelor.live.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.taldelor.live.core.utils.TaldelorLog;

final class SurfaceListener implements TextureView.SurfaceTextureListener {

    private GLSurfaceView view;

    SurfaceListener(GLSurfaceView view) {
        this.view = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                int width, int height) {
    	TaldelorLog.d("GLSurfaceView", "onSurfaceTextureAvailable " + width + " " + height);
        // Stores the view size first; the transform is applied only once the video size is also
        // known.
        view.updateTexureViewSize(width, height);
        view.mSurface = new Surface(surface);
        view.attach();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    	TaldelorLog.d("GLSurfaceView", "onSurfaceTextureDestroyed");
        // Detaches the player before releasing the Surface so it no longer draws into it;
        // returning true lets the TextureView release the SurfaceTexture itself.
        view.detach();
        view.mSurface.release();
        view.mSurface = null;
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface,
            int width, int height) {
        TaldelorLog.d("GLSurfaceView", "onSurfaceTextureSizeChanged " + width + " " + height);
        view.updateTexureViewSize(width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Ignored
    }

}
