/*
 * Submits the cart order only when an address with a non-empty uuid is set. Otherwise it passes
 * the tap to the address listener, so an address can be chosen first.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.text.TextUtils;
import android.view.View;

final class TrolleyToOrderSubmitClickListener implements View.OnClickListener {

	final TrolleyToOrderActivity activity;

	TrolleyToOrderSubmitClickListener(TrolleyToOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.address != null
				&& !TextUtils.isEmpty(activity.address.getAddressUuid())) {
			activity.submitOrder();
		} else {
			// This reuses TrolleyToOrderAddressClickListener's onClick with the same view instead
			// of submitting.
			new TrolleyToOrderAddressClickListener(activity).onClick(v);
		}
	}
}
