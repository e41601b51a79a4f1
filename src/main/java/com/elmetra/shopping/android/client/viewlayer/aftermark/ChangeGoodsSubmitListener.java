/*
 * Validates the change-goods form on ChangeGoodsActivity and, if it passes, starts an
 * AfterSaleSubmitTask against the edit or apply endpoint. It reads contentText, reasonInput and
 * countInput, writes the parsed count to the activity's unusedCount, and stores the new task in
 * the activity's helper field. A ChangeGoodsSubmitCallback is attached so that a successful upload
 * closes the screens.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.utils.AfterSaleSubmitTask;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class ChangeGoodsSubmitListener implements View.OnClickListener {
    final ChangeGoodsActivity activity;

    ChangeGoodsSubmitListener(ChangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String content = this.activity.contentText.getText().toString();
        String reason = this.activity.reasonInput.getText().toString();
        String count = this.activity.countInput.getText().toString();
        // An empty count becomes 0, which the range check below rejects; text that is not an int
        // makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(count)) {
            this.activity.unusedCount = 0;
        } else {
            this.activity.unusedCount = Integer.parseInt(count);
        }
        // Checks run in order and stop at the first failure: at least one image path, then
        // non-empty content and reason, then the count.
        if (this.activity.imagePaths.size() <= 0) {
            Toast.makeText(this.activity, "请至少上传一张图片", Toast.LENGTH_SHORT).show();
        } else if (content == null || content.length() <= 0 || reason == null || reason.length() <= 0) {
            Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
        } else if (this.activity.unusedCount > this.activity.buyNum || this.activity.unusedCount <= 0) {
            Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
        } else {
            if (this.activity.isEdit) {
                // Edit appends afterSaleUuid as a last argument; both branches pass the literal
                // "0" where the return-money screens pass their computed price.
                this.activity.helper = new AfterSaleSubmitTask(this.activity, ApiUrls.getApiBaseUrl() + "aftersale/edit?" + UrlBuilder.toQueryString(UrlBuilder.getCommonParams(this.activity)), this.activity.imagePaths, "0", content, reason, this.activity.orderUuid, "3", null, this.activity.unusedCount, this.activity.afterSaleUuid);
            } else {
                this.activity.helper = new AfterSaleSubmitTask(this.activity, ApiUrls.getApiBaseUrl() + "aftersale/apply?" + UrlBuilder.toQueryString(UrlBuilder.getCommonParams(this.activity)), this.activity.imagePaths, "0", content, reason, this.activity.orderUuid, "3", null, this.activity.unusedCount);
            }
            // The listener is set and the loading dialog shown before execute, so the callback is
            // in place when the task reports back.
            this.activity.helper.setListener(new ChangeGoodsSubmitCallback(this));
            LoadingDialogUtils.showLoading(this.activity);
            this.activity.helper.execute(new String[]{null});
        }
    }
}
