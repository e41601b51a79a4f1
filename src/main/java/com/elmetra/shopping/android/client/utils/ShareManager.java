/*
 * Shares a link with a title, summary and image to QQ, Weibo or WeChat from whichever BaseActivity
 * last called getInstance. Callers set the share fields and then call shareTo with a type. QQ and
 * Weibo are started directly, while the image types first load imageUrl through Glide into
 * ThumbnailTarget or ShareImageTarget, which hold this object. Weibo needs an authorization round
 * trip first: the SSO handler created here gets its result through onActivityResult, which the
 * hosting activity must forward. State left by one share, such as the thumbnail and the handlers,
 * stays on the singleton for the next.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

/**
 * Process-wide singleton. Each getInstance call points it at the activity passed in, so a share
 * always runs in the screen that started it.
 */
public class ShareManager {

    BaseActivity activity;
    private static ShareManager instance;
    /**
     * Defaults to an empty string; because the instance is shared, these share fields keep the
     * previous share's values until they are set again.
     */
    private String shareUrl = "";
    private String imageUrl = "";
    private String title = "";
    private String summary = "";
    private Tencent mTencent;
    private IWXAPI api;
    /**
     * ThumbnailTarget sets this before shareToWeChat runs, or sets it to null when loading failed,
     * in which case a bundled drawable is used instead.
     */
    Bitmap thubmail;
    public ShareCallback callback;

    private ShareManager(BaseActivity activity) {
        this.activity = activity;
    }

    public static ShareManager getInstance(BaseActivity activity) {
        synchronized (ShareManager.class) {
            if (instance == null) {
                instance = new ShareManager(activity);
            }
            instance.activity = activity;
        }
        return instance;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public final void setTitle(String title) {
        this.title = title;
    }


    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void shareTo(int type) {
        // title, shareUrl and imageUrl must all be non-empty; summary is optional.
        if (!checkNull()) {
            activity.showToast("参数不正确");
            return;
        }
        // Type 3 goes to QQ, 1 to Weibo, 4 loads the thumbnail for a WeChat timeline post, and 2
        // loads the image through ShareImageTarget.
        if (type == 3) {
            this.mTencent = Tencent.createInstance(MyApplication.qqAppId, activity);

            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            if (!TextUtils.isEmpty(summary)) {
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            }
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            // When PriceFormatter.isQqInstalled returns false, the target link is cut at the first
            // "&dvc=" and a customerUuid parameter is appended; with no login info, "p?a=1&dvc=9"
            // becomes "p?a=1&customerUuid=0".
            if (!PriceFormatter.isQqInstalled(activity)) {
                String[] strs = shareUrl.split("&dvc=");
                // split always returns at least one element, so this check guards against an empty
                // first piece, as when shareUrl starts with "&dvc=".
                if (strs != null && strs.length > 0 && !TextUtils.isEmpty(strs[0])) {
                    String userBean = PrefsUtils.getLoginInfo(activity);
                    String extInfo = "";
                    if (!TextUtils.isEmpty(userBean)) {
                        // The whole stored login info string is used as the customerUuid value.
                        String customerUuid = userBean;
                        extInfo = "&customerUuid=" + customerUuid;
                    } else {
                        extInfo = "&customerUuid=" + "0";
                    }
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, strs[0] + extInfo);
                } else {
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
                }
            } else {
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            }
            mTencent.shareToQQ(activity, params, new QqShareListener(this));
        } else if (type == 1) {
            // Without a valid token this call only starts authorization, and nothing is posted yet.
            if (mAccessToken == null || !mAccessToken.isSessionValid()) {
                // Creating the auth objects or starting authorization can throw, and every such
                // exception gets the same toast.
                try {
                    mAuthInfo = new AuthInfo(activity, MyApplication.weiboAppId,
                            MyApplication.shopUrl, MyApplication.weiboScope);
                    WeiboAuthListener mAuthListener = new WeiboAuthListener(this);
                    mSsoHandler = new SsoHandler(activity, mAuthInfo);
                    mSsoHandler.authorize(mAuthListener);
                } catch (Exception e) {
                    Log.e("error", e+"");
                    LoadingDialogUtils.dismissLoading();
                    Toast.makeText(activity, "请先安装新浪微博客户端", Toast.LENGTH_LONG).show();
                }
            } else {
                if (mAccessToken != null && mAccessToken.isSessionValid()) {
                    postWeibo();
                }
            }
        } else if (type == 4) {
            Glide.with(activity.getApplication()).load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new ThumbnailTarget(this));
        } else if (type == 2) {
            Glide.with(activity.getApplication()).load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new ShareImageTarget(this));
        }


    }

    public final void shareToWeChat(int type) {

        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            activity.showToast("未安装此应用");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        if (!TextUtils.isEmpty(summary)) {
            msg.description = summary;
        }
        Bitmap bitmap;
        if (thubmail != null) {
            bitmap = thubmail;
        } else {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.good_small_nor);
        }

        // The thumbnail is scaled to 150×150 pixels whatever its source size.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.setThumbImage(scaledBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The scene comes from the caller; ThumbnailTarget passes WXSceneTimeline.
        req.scene = type;
        api.sendReq(req);
    }

    private boolean checkNull() {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(shareUrl)) {
            return false;
        }

        return !TextUtils.isEmpty(imageUrl);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Weibo handler takes precedence: once a Weibo authorization has started, results are
        // no longer passed to the QQ instance.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }else if (mTencent != null) {
            mTencent.onActivityResult(requestCode,resultCode,data);
        }
    }

    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    /**
     * Read by shareTo and postWeibo but assigned nowhere in this class, so it must be set from
     * elsewhere in the package before postWeibo can post.
     */
    Oauth2AccessToken mAccessToken;

    public final void postWeibo() {

        StatusesAPI api = new StatusesAPI(activity, MyApplication.weiboAppId, mAccessToken);

        // The post text is the title followed directly by shareUrl, with no separator.
        api.uploadUrlText(title + shareUrl, imageUrl, null, "", "",
                new WeiboShareListener(this));
    }
}
