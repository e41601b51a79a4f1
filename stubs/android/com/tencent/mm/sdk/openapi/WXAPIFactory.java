package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK's factory. There is no WeChat app here unless a test's own call
 * makes one: until then the API says WeChat is not installed and no request can be sent (sign-in,
 * share and pay all stay undone).
 * - signInAs: WeChat is installed and signed in. A sign-in request (SendAuth.Req) is authorized at
 *   once: WeChat starts the app's own wxapi.WXEntryActivity with the result, whose handleIntent
 *   hands a SendAuth.Resp with the sign-in code to the activity. The code names the WeChat
 *   account; the WeChat OAuth stand-in (stubs/server WeixinRoutes) trades it for tokens.
 * - setNextPayResult: WeChat answers one pay request: it opens the app's wxapi.WXPayEntryActivity
 *   with that answer, as WeChat does.
 */
public class WXAPIFactory {
    static final String EXTRA_ERR_CODE = "_wxapi_errcode";
    static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String PAY_ERR_CODE = "_wxapi_payresp_errcode";

    /** The openid of the WeChat account signed in on the stand-in's WeChat app, or null. */
    private static String account;
    private static Integer nextPayResult;

    private WXAPIFactory() {
    }

    /** For tests: WeChat is installed and signed in as openId (null: not installed). */
    public static synchronized void signInAs(String openId) {
        account = openId;
    }

    /** For tests: the errCode of WeChat's answer to the next pay request (0 paid, -2 cancelled). */
    public static synchronized void setNextPayResult(Integer errCode) {
        nextPayResult = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    /** WeChat's answer to a pay request. */
    private static final class PayAnswer extends BaseResp {
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            synchronized (WXAPIFactory.class) {
                return account != null || nextPayResult != null;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                String pkg = context.getPackageName();
                Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req instanceof SendAuth.Req && account != null) {
                    intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                            .putExtra(EXTRA_ERR_CODE, 0).putExtra(EXTRA_AUTH_CODE, "code-" + account);
                } else if (req instanceof PayReq && nextPayResult != null) {
                    intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                            .putExtra(PAY_ERR_CODE, nextPayResult.intValue());
                    nextPayResult = null;
                } else {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null) {
                return false;
            }
            if (intent.hasExtra(EXTRA_ERR_CODE)) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                handler.onResp(resp);
                return true;
            }
            if (intent.hasExtra(PAY_ERR_CODE)) {
                BaseResp resp = new PayAnswer();
                resp.errCode = intent.getIntExtra(PAY_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
            return false;
        }
    }
}
