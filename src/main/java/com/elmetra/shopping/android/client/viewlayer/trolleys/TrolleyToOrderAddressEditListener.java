/*
 * Opens the address screen to edit the order activity's current address, passing its uuid together
 * with the for-result flag.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.address.UserAddressActivity;

final class TrolleyToOrderAddressEditListener implements
		View.OnClickListener {
	
	final TrolleyToOrderActivity activity;
	
	TrolleyToOrderAddressEditListener(TrolleyToOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				UserAddressActivity.class);
		i.putExtra("isForResult", true);
		// 编辑地址
		i.putExtra("addressUuid", activity.address.getAddressUuid());
		activity.startActivityForResult(i, 0x01);

	}
}
