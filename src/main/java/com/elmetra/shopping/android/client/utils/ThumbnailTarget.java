/*
 * Receives the bitmap Glide loads for a WeChat timeline share and hands it to ShareManager. Both
 * success and failure go on to shareToWeChat with the timeline scene; failure clears the
 * thumbnail, so the default drawable is used.
 */
package com.elmetra.shopping.android.client.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

final class ThumbnailTarget extends SimpleTarget {
    ThumbnailTarget(ShareManager owner) {
        this.owner = owner;
    }

    final ShareManager owner;

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
        owner.thubmail = null;
        owner.shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public final void onResourceReady(Object o, GlideAnimation glideAnimation) {
        // The raw SimpleTarget passes Object, so this cast relies on the request having been built
        // with asBitmap.
        Bitmap resource = (Bitmap) o;
        owner.thubmail = resource;
        owner.shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }
}
