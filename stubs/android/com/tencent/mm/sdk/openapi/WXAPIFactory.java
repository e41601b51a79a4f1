package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the old WeChat SDK's factory. There is no WeChat app here unless a test signs one
 * in (signInAs): until then the API says WeChat is not installed and no request can be sent
 * (sign-in, share and pay all stay undone). Once signed in, a sign-in request (SendAuth.Req) is
 * authorized at once: WeChat starts the app's own wxapi.WXEntryActivity with the result, whose
 * handleIntent hands a SendAuth.Resp with the sign-in code to the activity. The code names the
 * WeChat account; the WeChat OAuth stand-in (stubs/server WeixinRoutes) trades it for tokens.
 */
public class WXAPIFactory {
    static final String EXTRA_ERR_CODE = "_wxapi_errcode";
    static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";

    /** The openid of the WeChat account signed in on the stand-in's WeChat app, or null. */
    private static String account;

    private WXAPIFactory() {
    }

    /** For tests: WeChat is installed and signed in as openId (null: not installed). */
    public static void signInAs(String openId) {
        account = openId;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return account != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return account != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (account == null || !(req instanceof SendAuth.Req)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_ERR_CODE, 0);
            intent.putExtra(EXTRA_AUTH_CODE, "code-" + account);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
