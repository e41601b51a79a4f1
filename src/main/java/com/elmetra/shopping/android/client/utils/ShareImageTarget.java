/*
 * Connects Glide's image load to ShareManager. It writes owner.thubmail first and then calls
 * shareToWeChat, so shareToWeChat finds this share's thumbnail, or null, in that shared field.
 */
package com.elmetra.shopping.android.client.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Loads the share image as a WeChat thumbnail, then shares to a WeChat chat either way.
 */
final class ShareImageTarget extends SimpleTarget {
    ShareImageTarget(ShareManager owner) {
        this.owner = owner;
    }

    final ShareManager owner;

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
        // Clearing the field keeps a bitmap from an earlier share from being sent with this one.
        owner.thubmail = null;
        owner.shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public final void onResourceReady(Object o, GlideAnimation glideAnimation) {
        // The raw SimpleTarget passes the resource as Object. The cast relies on the request
        // having loaded a Bitmap and throws ClassCastException otherwise.
        Bitmap resource = (Bitmap) o;
        owner.thubmail = resource;
        owner.shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }
}
