package com.elmetra.shopping.android.client.viewlayer.videolive;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Puts a goods image pushed through the chat into liveGoodImage and starts the goods-image loop.
 */
final class DrawableTarget extends SimpleTarget {
    final LiveDetailActivity activity;

    DrawableTarget(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // A plain load (no asBitmap) delivers a GlideDrawable.
        activity.liveGoodImage.setImageDrawable((Drawable) resource);
        // Restarted on each new image, so only one loop runs.
        activity.handler.removeCallbacks(activity.checkTask);
        activity.handler.post(activity.checkTask);
    }
}
