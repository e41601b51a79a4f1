/*
 * Handles the order-confirmation data for TrolleyToOrderActivity. On a reply with data, it stores
 * the store list on the activity and then either switches to the empty view or passes the whole
 * model to showOrderDetail and shows the total item count. A null model or missing data leaves the
 * screen as it was, apart from closing the loading dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.SubmitOrderModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * <p>
 * 订单确认数据请求的回调
 * </p>
 */
final class SubmitOrderCallback extends ApiCallback {
	final TrolleyToOrderActivity activity;

	SubmitOrderCallback(TrolleyToOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public final void onSuccess(BaseEntity result) {
		SubmitOrderModel submitOrderModel = (SubmitOrderModel) result;
		LoadingDialogUtils.dismissLoading();

		if (null != submitOrderModel && submitOrderModel.getData() != null) {
			
			// storeList is written onto the activity before the check, so it holds the latest
			// reply's value even when that value is null or empty.
			activity.storeList = submitOrderModel.getData().getStores();
	    
			// A null or empty store list hides the bottom bar and the list, and shows the
			// order-empty view in their place.
			if(activity.storeList == null || activity.storeList.size() == 0) {
				activity.bottomLayout.setVisibility(View.GONE);
				activity.trolleyList.setVisibility(View.GONE);
				
				activity.findViewById(R.id.order_empty_view).setVisibility(View.VISIBLE);
			} else {
				if(null!=activity.storeList && !activity.storeList.isEmpty()){
					activity.showOrderDetail(submitOrderModel);
					activity.numberText.setText(""+ submitOrderModel.getData().getTotalNum() +"");
				}
				
			}
		}
	}

}
