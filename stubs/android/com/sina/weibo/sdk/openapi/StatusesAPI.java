package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Stand-in for the Weibo SDK's post API. There is no Weibo service here: a post fails at once
 * with a WeiboException and nothing goes over the network.
 */
public class StatusesAPI {

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void uploadUrlText(String status, String imageUrl, String imageId, String latitude,
                              String longitude, RequestListener listener) {
        listener.onWeiboException(new WeiboException("no Weibo service"));
    }
}
