/*
 * Implements ActivityHook without declaring any methods of its own and keeps only the
 * FastToOrderActivity it was built with.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.utils.ActivityHook;

/** 仅持有 FastToOrderActivity 的引用，不做其他处理 **/
final class PromotionDialogCancelListener implements ActivityHook {

	final FastToOrderActivity activity;

	PromotionDialogCancelListener(FastToOrderActivity activity) {
		this.activity = activity;
	}
}
