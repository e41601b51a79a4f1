/*
 * Wraps one EGL window surface over a Surface, using the display, config and context of the given
 * EglCore. A thread calls makeCurrent before drawing and swapBuffers to post the frame. For an
 * encoder surface, setPresentationTime is called before the swap.
 */
package com.taldelor.live.publisher.gles;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

/**
 * EGL window surface on a Surface (the view's or the encoder's input surface) of an EglCore.
 * releaseSurface makes release() also release the Surface.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class EglWindowSurface {
    private final EglCore eglCore;
    private Surface surface;
    private final boolean releaseSurface;
    private EGLSurface eglSurface;

    public EglWindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;

        // Creates the surface with no extra attributes.
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglCore.display, eglCore.config, surface, surfaceAttribs, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("failed to create window surface");
        }
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(eglCore.display, eglSurface, eglSurface, eglCore.context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * Returns false on failure instead of throwing, unlike makeCurrent.
     */
    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglCore.display, eglSurface);
    }

    /**
     * 编码器 surface 的时间戳，单位纳秒
     */
    public void setPresentationTime(long nsecs) {
        // The time applies to the next frame posted by swapBuffers.
        EGLExt.eglPresentationTimeANDROID(eglCore.display, eglSurface, nsecs);
    }

    public void release() {
        // The EGL surface is destroyed before the Surface it draws into is released.
        EGL14.eglDestroySurface(eglCore.display, eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (releaseSurface && surface != null) {
            surface.release();
        }
        // The reference is dropped in both cases. When releaseSurface is false, the caller keeps
        // ownership of the Surface.
        surface = null;
    }
}
