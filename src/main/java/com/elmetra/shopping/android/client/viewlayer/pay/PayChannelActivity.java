/*
 * Lets the user pick how to pay one order, using the order id, price and isFromOrder flag from the
 * launching intent. For Alipay it builds and signs an order string locally and runs the SDK on a
 * worker thread, and the result comes back through payHandler. For WeChat it asks the server for
 * prepay data through ShoppingApi and WxPayCallback, and the outcome arrives as a broadcast to
 * resultReceiver. Both result paths read isFromOrder to decide whether to open the order list
 * before the screen closes. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.elmetra.shopping.android.client.viewlayer.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.alipay.SignUtils;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName: PayChannelActivity
 * @Description: 支付方式选择界面
 */
public class PayChannelActivity extends BaseActivity {
    private RelativeLayout aliPayLayout, wxPayLayout,kjPayLayout;
    private TextView priceText;
    /**
     * Package-private so WxPayCallback can register the app and send the pay request through it.
     */
    IWXAPI wxApi;
    private String orderId = "";
    private String price = "";
    /**
     * When true, the result handler and receiver do not open the order list after a failed or
     * cancelled payment; they only close this screen.
     */
    boolean isFromOrder = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paychannel);
        ActivityHelper.init();


        // Without extras the activity finishes, but finish() does not end onCreate, so the views
        // are still wired and the receiver is still registered; onDestroy later unregisters it.
        if (getIntent().getExtras() != null) {
            price = getIntent().getExtras().getString("price");
            orderId = getIntent().getExtras().getString("order");
            isFromOrder = getIntent().getExtras().getBoolean("isFromOrder");

        } else
            finish();

        ((ImageView) findViewById(R.id.title_btn_left)
                .findViewById(R.id.title_btn_left_two)).setOnClickListener(
                        new BackClickListener(PayChannelActivity.this));
        aliPayLayout = (RelativeLayout) findViewById(R.id.aliPay_layout);
        wxPayLayout = (RelativeLayout) findViewById(R.id.wxPay_layout);
        kjPayLayout = (RelativeLayout) findViewById(R.id.kj_layout);
        priceText = (TextView) findViewById(R.id.price_text);
        aliPayLayout
                .setOnClickListener(new AliPayClickListener(PayChannelActivity.this));
        wxPayLayout.setOnClickListener(new WxPayClickListener(PayChannelActivity.this));
        kjPayLayout.setOnClickListener(new KjPayClickListener(PayChannelActivity.this));
        priceText.setText(price+"");

        wxApi = WXAPIFactory.createWXAPI(PayChannelActivity.this,
                "");

        // Only broadcasts with this action reach resultReceiver; from API 33 on it is registered
        // as not exported, so other apps cannot deliver to it.
        IntentFilter intentFilter = new IntentFilter("com.elmetra.wxpayresult");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver,intentFilter);
        }



    }



    /**
     * 微信支付
     */
    public final void payWithWeChat() {
        if (!wxApi.isWXAppInstalled()) {
            showToast("");
            return;
        }
        // WxPayCallback dismisses this dialog in both its success and failure paths.
        LoadingDialogUtils.showLoading(this);
        // Scales the price to hundredths and truncates to an int, so "12.5" becomes 1250; price
        // must parse as a float.
        int price2 = (int) (Float.valueOf(price)*100);
        ShoppingApi.submitWechatPay(orderId, price2, new WxPayCallback(this));
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void payWithAlipay() {
        // The signature covers only orderinfo. It is URL-encoded and appended with the sign type,
        // giving orderinfo&sign="..."&sign_type="RSA".
        String orderinfo = getOrderInfo(orderId, price);
        String sign = sign(orderinfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String payInfo = orderinfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        // The SDK pay call blocks, so it runs on a new thread, with one thread per tap; its result
        // returns through payHandler.
        Runnable payRunnable = new AliPayRunnable(PayChannelActivity.this, payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     * @param tradno 订单号
     * @param prodcuctPrice 订单金额，单位为元
     */
    private String getOrderInfo(String tradno, String prodcuctPrice) {
        // Builds key="value" pairs joined by &, and passes the price through unchanged in yuan,
        // unlike the WeChat path.
        String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
        orderInfo += "&out_trade_no=" + "\"" + tradno + "\"";
        orderInfo += "";
        orderInfo += "";
        orderInfo += "&total_fee=" + "\"" + prodcuctPrice + "\"";
        // Environment 0 selects the first notify URL, and any other value selects the second.
        if(ApiUrls.environment == 0) {
            orderInfo += "&notify_url=" + "\"" + "http://notify-dev.shop.example/ebpay/api/alipay/receiver" + "\"";
        } else {
            orderInfo += "&notify_url=" + "\"" + "http://notify.shop.example/ebpay/api/alipay/receiver" + "\"";
        }

        // The service, payment type, charset and it_b_pay value are fixed for every request.
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    private String getSignType() {
        String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
        return getSignType;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    private String sign(String content) {
        // Returns whatever SignUtils produces for the content and key argument; payWithAlipay
        // URL-encodes the result before use.
        return SignUtils.sign(content,
                    "".trim());
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * AliPayRunnable's message is handled on the UI thread.
     */
    Handler payHandler = new PayResultHandler(PayChannelActivity.this);


    /*
     * 微信回调广播
     */
    public BroadcastReceiver resultReceiver = new PayResultReceiver(PayChannelActivity.this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try guards unregisterReceiver, which throws IllegalArgumentException if the receiver
        // is not registered.
        if(resultReceiver != null){
            try{
                unregisterReceiver(resultReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
