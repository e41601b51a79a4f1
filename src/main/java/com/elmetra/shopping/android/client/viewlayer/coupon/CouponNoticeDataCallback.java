/*
 * Merges one page of coupon notices into CouponNoticeActivity and hides the loading dialog on both
 * success and failure.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.CouponMessageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageCouponData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class CouponNoticeDataCallback extends ApiCallback {
	final CouponNoticeActivity activity;
	final boolean refresh;

	CouponNoticeDataCallback(CouponNoticeActivity noticeActivity, boolean refresh) {
		this.activity = noticeActivity;
		this.refresh = refresh;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		activity.swipeLayout.setRefreshing(false);
		RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
	}

	@Override
	public final void onSuccess(BaseEntity dataObject) {
		CouponMessageModel model = (CouponMessageModel) dataObject;
		LoadingDialogUtils.dismissLoading();
		// A non-null list updates lastCount and lastMessageId. It clears the old entries when
		// refresh is set, appends the new ones, then stops the spinner and resets the footer.
		if (model.getDatas() != null) {
			activity.lastCount = model.getDatas().size();
			if (activity.lastCount > 0) {
				// With 10 notices, the 10th one's id becomes the next offset. An empty page keeps
				// the old id but sets lastCount to 0, which ends paging.
				activity.lastMessageId = ((MessageCouponData) model.getDatas().get(activity.lastCount - 1)).getMessageId();
			}
			if (refresh) {
				activity.messages.clear();
			}
			activity.messages.addAll(model.getDatas());
			activity.wrapperAdapter.notifyDataSetChanged();
			activity.swipeLayout.setRefreshing(false);
			RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
		}
	}
}
