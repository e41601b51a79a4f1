/*
 * Opens the goods details screen for a tapped cart product, passing its product id as the "uuid"
 * extra. Positions are looked up in the fragment's trolleyDatas, so they must match the adapter's
 * current data.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.expandable.OnItemClickListener;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;

final class TrolleysGoodsClickListener implements OnItemClickListener {

	final TrolleysFragment fragment;

	TrolleysGoodsClickListener(TrolleysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int groupPos, int childPos) {
		Intent i = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
		// 商品id
		i.putExtra("uuid", fragment.trolleyDatas.get(groupPos)
				.getProductDatas().get(childPos).getProductId());
		fragment.startActivity(i);
	}
}
