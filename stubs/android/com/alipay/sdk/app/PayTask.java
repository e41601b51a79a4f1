package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask. There is no pay service here: pay() answers the
 * "resultStatus={...};memo={...};result={...}" string with status 6001 (the user left the payment,
 * so the order stays unpaid), unless a test set the next answer with setNextResult, which is used
 * once.
 */
public class PayTask {
    static final String UNPAID = "resultStatus={6001};memo={};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests: the answer of the next pay() call. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : UNPAID;
            nextResult = null;
            return result;
        }
    }
}
