/*
 * Handles the address row on the fast-order screen. If the activity holds an address with a
 * non-empty uuid, the click submits the order; otherwise it opens the address screen for a result.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.address.UserAddressActivity;

final class FastToOrderAddressClickListener implements
		View.OnClickListener {
	
	final FastToOrderActivity activity;
	
	FastToOrderAddressClickListener(FastToOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null address and a blank uuid are both treated as no address.
		if (activity.address != null
				&& !TextUtils.isEmpty(activity.address.getAddressUuid())) {
			activity.submitOrder();
		} else {
			// new address
			Intent i = new Intent(activity,
					UserAddressActivity.class);
			i.putExtra("isForResult", true);
			activity.startActivityForResult(i, 0x01);
		}
	}
}
