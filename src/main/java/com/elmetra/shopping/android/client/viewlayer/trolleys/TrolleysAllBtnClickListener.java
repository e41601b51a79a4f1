/*
 * Select-all handler for TrolleysFragment. It reads isAllCheck but never writes it; the flag
 * change reaches the screen only through the data and calculateTotal.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.view.View;

import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.TrolleyData;

/**
 * 全选：把每个店铺和它的商品都设为与全选框相反的状态，再重算合计。
 */
final class TrolleysAllBtnClickListener implements View.OnClickListener {

	final TrolleysFragment fragment;

	TrolleysAllBtnClickListener(TrolleysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// For example, isAllCheck true gives checked false, which clears every store and product.
		boolean checked = !fragment.isAllCheck;
		for (TrolleyData trolleyData : fragment.trolleyDatas) {
			trolleyData.getStoreCart().setChecked(checked);
			for (int j = 0; j < trolleyData.getProductDatas().size(); j++) {
				trolleyData.getProductDatas().get(j).setChecked(checked);
			}
		}
		// The adapter exists once the first cart reply has been shown.
		if (fragment.cartAdapter != null) {
			fragment.cartAdapter.notifyDataSetChanged();
		}
		// This runs last, so the total is computed from the flags set above.
		fragment.calculateTotal();
	}
}
