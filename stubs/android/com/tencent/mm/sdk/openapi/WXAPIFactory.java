package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK's factory. WeChat is not installed here, so the API it makes
 * says so: no request can be sent (sign-in, share and pay all stay undone) and no result ever
 * arrives. Only a test's own call (setNextPayResult) makes WeChat answer one pay request: then it
 * counts as installed, and the pay request opens the app's wxapi.WXPayEntryActivity with that
 * answer, as WeChat does.
 */
public class WXAPIFactory {
    private static Integer nextPayResult;

    private WXAPIFactory() {
    }

    /** For tests: the errCode of WeChat's answer to the next pay request (0 paid, -2 cancelled). */
    public static synchronized void setNextPayResult(Integer errCode) {
        nextPayResult = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi(context);
    }

    /** WeChat's answer to a pay request. */
    private static final class PayAnswer extends BaseResp {
    }

    /** The API when WeChat is missing. */
    private static final class NoWeChatApi implements IWXAPI {
        private static final String PAY_ERR_CODE = "_wxapi_payresp_errcode";
        private final Context context;

        NoWeChatApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            synchronized (WXAPIFactory.class) {
                return nextPayResult != null;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                if (!(req instanceof PayReq) || nextPayResult == null) {
                    return false;
                }
                String pkg = context.getPackageName();
                Intent answer = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                        .putExtra(PAY_ERR_CODE, nextPayResult.intValue()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                nextPayResult = null;
                context.startActivity(answer);
                return true;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(PAY_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new PayAnswer();
            resp.errCode = intent.getIntExtra(PAY_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
    }
}
