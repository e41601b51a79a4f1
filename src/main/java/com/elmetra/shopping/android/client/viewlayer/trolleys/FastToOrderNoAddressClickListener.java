/*
 * Opens the address screen for a result, to create a new address for the single-item order.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.address.UserAddressActivity;

final class FastToOrderNoAddressClickListener implements
		View.OnClickListener {

	final FastToOrderActivity activity;

	FastToOrderNoAddressClickListener(FastToOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// new address
		Intent i = new Intent(activity, UserAddressActivity.class);
		i.putExtra("isForResult", true);
		// Unlike the edit listener, this passes no addressUuid, and both use request code 0x01, so
		// their results come back under the same code.
		activity.startActivityForResult(i, 0x01);
	}
}
