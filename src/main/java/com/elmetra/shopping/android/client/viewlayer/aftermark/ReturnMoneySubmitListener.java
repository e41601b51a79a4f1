/*
 * Validates the return-money form on ReturnMoneyActivity and starts an AfterSaleSubmitTask against
 * the edit or apply endpoint, passing the confirmGoodsInput text as an extra argument. Count and
 * price come from unusedCount and unusedPrice as ReturnMoneyAmountWatcher writes them. The new
 * task goes into the activity's helper and reports success to ReturnMoneySubmitCallback.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.utils.AfterSaleSubmitTask;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

import java.util.regex.Pattern;

final class ReturnMoneySubmitListener implements View.OnClickListener {
    final ReturnMoneyActivity activity;

    ReturnMoneySubmitListener(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String content = this.activity.contentText.getText().toString();
        String reason = this.activity.reasonInput.getText().toString();
        Pattern.compile("[0-9]*");
        // Missing content or reason shows a toast and returns before the confirm input is read.
        if (content == null || content.length() <= 0 || reason == null || reason.length() <= 0) {
            Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
            return;
        }
        String phone = this.activity.confirmGoodsInput.getText().toString();
        // Submission goes ahead when isReceive is not 1 or the confirm text is empty; with
        // isReceive 1 and non-empty text, control falls through to the toast at the end.
        if (this.activity.isReceive != 1 || phone.equals("") || phone.equals("")) {
            // Count must lie in 1 to buyNum; with buyNum 3, the values 1 to 3 pass and 0 or 4 show
            // a toast.
            if (this.activity.unusedCount > this.activity.buyNum || this.activity.unusedCount <= 0) {
                Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
            } else {
                if (this.activity.isEdit) {
                    // The confirm text is passed exactly as read, including when isReceive is not
                    // 1; edit also appends afterSaleUuid.
                    this.activity.helper = new AfterSaleSubmitTask(this.activity, ApiUrls.getApiBaseUrl() + "aftersale/edit?" + UrlBuilder.toQueryString(UrlBuilder.getCommonParams(this.activity)), this.activity.imagePaths, "" + this.activity.unusedPrice, content, reason, this.activity.orderUuid, "2", phone, this.activity.unusedCount, this.activity.afterSaleUuid);
                } else {
                    this.activity.helper = new AfterSaleSubmitTask(this.activity, ApiUrls.getApiBaseUrl() + "aftersale/apply?" + UrlBuilder.toQueryString(UrlBuilder.getCommonParams(this.activity)), this.activity.imagePaths, "" + this.activity.unusedPrice, content, reason, this.activity.orderUuid, "2", phone, this.activity.unusedCount);
                }
                // The listener and loading dialog are set up before execute so the callback is
                // attached when the task completes.
                this.activity.helper.setListener(new ReturnMoneySubmitCallback(this));
                LoadingDialogUtils.showLoading(this.activity);
                this.activity.helper.execute(new String[]{null});
            }
            // Returning here keeps the final toast only for the isReceive 1 case with non-empty
            // confirm text.
            return;
        }
        Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
    }
}
