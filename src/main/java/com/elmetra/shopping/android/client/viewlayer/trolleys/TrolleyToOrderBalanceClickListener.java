/*
 * Flips the activity's balanceChecked flag on each click. It sets usedBalance to the model's full
 * balance or "0", swaps the switch image, then recomputes the order total.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.SubmitOrderModel;

final class TrolleyToOrderBalanceClickListener implements View.OnClickListener {
	
	final TrolleyToOrderActivity activity;
	final SubmitOrderModel model;
	
	TrolleyToOrderBalanceClickListener(TrolleyToOrderActivity activity, SubmitOrderModel model){
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		if (!activity.balanceChecked) {
			activity.usedBalance = model.getData().getBalance() + "";
			activity.balanceChecked = true;
			activity.accountCheckView.setImageResource(R.drawable.switch_on);
		} else {
			activity.usedBalance = "0";
			activity.balanceChecked = false;
			activity.accountCheckView.setImageResource(R.drawable.switch_off);
		}
		// The float is parsed from usedBalance so the two stay in step, e.g. a balance of 12.5
		// becomes "12.5" and then 12.5f.
		activity.balance = Float.parseFloat(activity.usedBalance);
		activity.refreshTotal();
	}
}
