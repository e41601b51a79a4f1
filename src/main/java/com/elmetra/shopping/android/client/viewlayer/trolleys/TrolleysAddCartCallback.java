/*
 * Shared callback for cart edits on TrolleysFragment, subclassed for reduce and delete. A failure
 * only closes the loading dialog. A success reports any server message and then refetches the
 * cart.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.text.TextUtils;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * 购物车加一件的回调（减一件和删除也由它处理）：服务端的购物车已改变，重新取一次列表，列表回调关闭加载框。
 */
class TrolleysAddCartCallback extends ApiCallback {

	final TrolleysFragment fragment;

	TrolleysAddCartCallback(TrolleysFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public final void onSuccess(BaseEntity entity) {
		// The message is shown only for a non-zero error with non-empty text, and the refetch
		// below runs in every case.
		if (entity.getError() != 0 && !TextUtils.isEmpty(entity.getMessage())) {
			fragment.showToast(entity.getMessage());
		}
		fragment.requestCarts();
	}
}
