/*
 * Handles the reply to an order-placing request for any BaseActivity. On a reply with error 0 and
 * data, it sets the app-wide state to 1 and chooses a screen by the returned pay amount: zero goes
 * back to MainActivity, while any other amount opens PayChannelActivity with the order group id
 * and amount and closes the caller. Error code 1 reports the first listed item's product name, and
 * any other outcome shows a general toast. A failed request only closes the loading dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.GetOrder;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.pay.PayChannelActivity;

/**  
 * <p>提交订单请求的回调（购物车结算和单件商品购买共用）</p>
 */
final class GetOrderCallback extends ApiCallback {

    final BaseActivity activity;
    GetOrderCallback(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        // Only the loading dialog is hidden; no message is shown when the request fails.
        LoadingDialogUtils.dismissLoading();

    }

    @Override
    public final void onSuccess(BaseEntity result) {
        GetOrder order = (GetOrder) result;
        // The loading dialog is closed before any branch runs, so it does not stay open after a
        // reply of any kind.
        LoadingDialogUtils.dismissLoading();
        if (order.getError() == 0 && order.getData() != null) {
            AppManager.getInstance().setState(1);
            // 支付金额为 0，直接跳转到首页
            String orderGroupUuid = order.getData().getOrderGroupUuid();
            String payMoney = order.getData().getPayMoney();
            // payMoney arrives as text and is parsed as a float, so "0" and "0.00" both count as
            // nothing to pay; for example, "0.00" parses to 0.0 and takes this branch.
            if (Float.parseFloat(payMoney) == 0) {
                Toast.makeText(activity, "",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity in the back
                // stack so that it comes to the front; this branch does not call finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, PayChannelActivity.class);
                intent.putExtra("order", orderGroupUuid);
                intent.putExtra("price", payMoney);
                // isFromOrder is false for this flow, and the caller is finished after
                // PayChannelActivity starts, so it is not left in the back stack under the pay
                // screen.
                intent.putExtra("isFromOrder", false);
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (order.getError() == 1) {
            // Error 1 can carry a list of ErrorData items; only the first item's product name is
            // shown.
            if (order.getList() != null && order.getList().size() > 0) {
                activity.showToast(((GetOrder.ErrorData) order.getList().get(0)).getProductName()
                        + "");
            } else {
                activity.showToast("");
            }
        } else {
            activity.showToast("");
        }

    }
}
