package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.address.UserAddressActivity;

/**
 * Opens the address screen to edit the current address of the single-item order.
 */
final class FastToOrderAddressEditListener implements
		View.OnClickListener {
	
	final FastToOrderActivity activity;
	
	FastToOrderAddressEditListener(FastToOrderActivity activity){
		this.activity = activity;
	}

	/**
	 * Unlike FastToOrderNoAddressClickListener, this passes the current address uuid, so the
	 * address screen edits that address. activity.address must be non-null here.
	 */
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
