/*
 * Turns paying with the account balance on or off for the single-item order, keeping the switch
 * image, the usedBalance text and the float balance in step, then repricing through refreshTotal.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.FastSumOrderModel;

/**
 * Switches paying with the account balance on the single-item order page.
 */
final class FastToOrderBalanceClickListener implements View.OnClickListener {
	
	final FastToOrderActivity activity;
	final FastSumOrderModel model;
	
	FastToOrderBalanceClickListener(FastToOrderActivity activity, FastSumOrderModel model){
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		if (!activity.balanceChecked) {
			// The balance becomes text by string concatenation, so a balance of 12.5 is stored as
			// "12.5".
			activity.usedBalance = model.getData().getBalance() + "";
			activity.balanceChecked = true;
			activity.accountCheckView.setImageResource(R.drawable.switch_on);
		} else {
			activity.usedBalance = "0";
			activity.balanceChecked = false;
			activity.accountCheckView.setImageResource(R.drawable.switch_off);
		}
		// This runs after either branch, so balance always matches usedBalance: 12.5 when the
		// switch is on and 0.0 when it is off.
		activity.balance = Float.parseFloat(activity.usedBalance);
		activity.refreshTotal();
	}
}
