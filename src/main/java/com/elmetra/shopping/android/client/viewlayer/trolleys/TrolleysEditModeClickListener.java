/*
 * Switches the cart between browse and edit mode by flipping the fragment's editMode flag, which
 * TrolleysBalanceClickListener reads to choose delete or settle. Entering edit mode relabels this
 * button and the bottom button, swaps the bottom button's background and text colour, and hides
 * the price and total labels. Leaving edit mode restores all of these.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

final class TrolleysEditModeClickListener implements View.OnClickListener {

	final TrolleysFragment fragment;
	final TextView editButton;

	TrolleysEditModeClickListener(TrolleysFragment fragment, TextView editButton) {
		this.fragment = fragment;
		this.editButton = editButton;
	}

	@Override
	public void onClick(View v) {
		if (fragment.editMode) {
			fragment.editMode = false;
			editButton.setText("编辑");
			fragment.balanceButton.setText("结算");
			fragment.balanceButton
					.setBackgroundResource(R.drawable.selector_balance);
			fragment.balanceButton.setTextColor(fragment.getResources().getColor(
					R.color.activity_bg));
			fragment.balanceText.setVisibility(View.VISIBLE);
			fragment.totalText.setVisibility(View.VISIBLE);
		} else {
			fragment.editMode = true;
			editButton.setText("完成");
			fragment.balanceButton.setText("删除");
			fragment.balanceButton
					.setBackgroundResource(R.drawable.selector_del_his_btn);
			fragment.balanceButton.setTextColor(fragment.getResources().getColor(
					R.color.rgb_999999));
			fragment.balanceText.setVisibility(View.GONE);
			fragment.totalText.setVisibility(View.GONE);
		}
	}
}
