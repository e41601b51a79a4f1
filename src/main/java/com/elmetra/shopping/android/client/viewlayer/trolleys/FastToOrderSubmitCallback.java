/*
 * Handles the reply to the single-item order confirmation request made for FastToOrderActivity.
 * Success and failure both dismiss the loading dialog. A reply with data is kept on the activity,
 * and its store list then decides what shows: the order detail with the total count, or the empty
 * view with the bottom bar and list hidden.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.FastSumOrderModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * <p>
 * 单件商品订单确认数据请求的回调
 * </p>
 */
final class FastToOrderSubmitCallback extends ApiCallback {
	final FastToOrderActivity activity;

	FastToOrderSubmitCallback(FastToOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public final void onSuccess(BaseEntity result) {
		FastSumOrderModel sumOrderModel = (FastSumOrderModel) result;
		LoadingDialogUtils.dismissLoading();

		// A null model or null data leaves the screen as it was, apart from the closed dialog.
		if (null != sumOrderModel && sumOrderModel.getData() != null) {
			// Kept so that clearCoupons can reach the coupon list later.
			activity.sumOrderModel = sumOrderModel;
			activity.storeList = sumOrderModel.getData().getStores();

			// A null store list and an empty one both count as empty and lead to the empty view.
			if (activity.storeList == null || activity.storeList.size() == 0) {
				activity.findViewById(R.id.order_boottom_layout).setVisibility(View.GONE);
				activity.findViewById(R.id.trolleys_exlist).setVisibility(View.GONE);
				activity.findViewById(R.id.order_empty_view).setVisibility(View.VISIBLE);
			} else {
				activity.showOrderDetail(sumOrderModel);
				activity.numberText.setText("" + sumOrderModel.getData().getTotalNum());
			}
		}
	}

}
