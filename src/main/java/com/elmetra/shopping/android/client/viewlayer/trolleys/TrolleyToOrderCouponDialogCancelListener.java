/*
 * Implements ActivityHook without declaring any methods of its own and keeps only the
 * TrolleyToOrderActivity it was built with.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.utils.ActivityHook;

/** 仅持有 TrolleyToOrderActivity 的引用，不做其他处理 **/
final class TrolleyToOrderCouponDialogCancelListener implements ActivityHook {

	final TrolleyToOrderActivity activity;

	TrolleyToOrderCouponDialogCancelListener(TrolleyToOrderActivity activity) {
		this.activity = activity;
	}
}
