/*
 * Implements ActivityHook with no methods of its own and stores only the FastToOrderActivity it
 * was built with.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.utils.ActivityHook;

/** 仅持有 FastToOrderActivity 的引用，不做其他处理 **/
final class CouponDialogCancelListener implements ActivityHook {

	final FastToOrderActivity activity;

	CouponDialogCancelListener(FastToOrderActivity activity) {
		this.activity = activity;
	}
}
