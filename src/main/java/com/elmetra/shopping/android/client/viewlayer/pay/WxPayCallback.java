/*
 * Receives the server's WeChat prepay response for payWithWeChat and closes the loading dialog. On
 * success it copies the signed fields into a PayReq and sends it through the activity's wxApi;
 * WeChat's outcome later arrives at PayResultReceiver.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.WXPayReqModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * @ClassName: WxPayCallback
 * @Description: 微信支付回调
 */
final class WxPayCallback extends ApiCallback {
    private final PayChannelActivity activity;

    WxPayCallback(PayChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public void onSuccess(BaseEntity result) {
        // The cast assumes the API layer delivers a WXPayReqModel for this request.
        WXPayReqModel temp = (WXPayReqModel) result;
        LoadingDialogUtils.dismissLoading();
        // A null body or any non-zero error code shows a toast instead of starting payment.
        if (null != temp && 0 == temp.getError()) {
            PayReq req = new PayReq();
            // registerApp runs before sendReq on every successful response.
            activity.wxApi.registerApp("");
            req.appId = temp.getAppid();
            req.partnerId = temp.getPartnerid();
            req.prepayId = temp.getPrepayid();
            req.nonceStr = temp.getNoncestr();
            req.timeStamp = temp.getTimestamp();
            req.packageValue = temp.getPackageval();
            req.sign = temp.getSign();
            activity.wxApi.sendReq(req);
        } else {
            activity.showToast("");
        }
    }

}
