package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/**
 * Stand-in for the old WeChat SDK's shared message: title, description, thumbnail and the shared
 * object (e.g. a WXWebpageObject). WeChat is not installed here, so nothing is kept to be sent.
 */
public class WXMediaMessage {
    /** What a message shares. */
    public interface IMediaObject {
    }

    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public final void setThumbImage(Bitmap bitmap) {
    }
}
