/*
 * Turns the adapter's plus and minus taps into server requests instead of changing the count
 * locally. Plus adds one unit through addToCart, and minus calls removeCartItemWithNum. Each
 * request shows a loading dialog and uses its own callback.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.widget.Toast;

import com.elmetra.shopping.android.client.adapter.expandable.OnCountChangedListener;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.CartProductData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class TrolleysQuantityChangeListener implements OnCountChangedListener {

	final TrolleysFragment fragment;

	TrolleysQuantityChangeListener(TrolleysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCountChanged(int groupPos, int childPos, boolean addCount) {
		CartProductData p = fragment.trolleyDatas.get(groupPos)
				.getProductDatas().get(childPos);
		if (addCount) {
			int count = fragment.trolleyDatas.get(groupPos).getProductDatas()
					.get(childPos).getBuyNum();
			// At a count of 99 or more the add is refused with a toast and no request is sent; at
			// 98, one more unit is requested.
			if (count >= 99) {
				Toast.makeText(fragment.getActivity(), "亲，一次只能购买这么多哦！",
						Toast.LENGTH_LONG).show();
			} else {
				String productId = p.getProductId();
				String attrIds = p.getAttrIds();
				String quantity = "1";
				String skuId = p.getStockUuid();

				LoadingDialogUtils.showLoading(fragment.getActivity());

				ShoppingApi
						.addToCart(productId, attrIds, quantity, skuId,
								new TrolleysAddCartCallback(fragment));
			}
		} else {
			int count2 = fragment.trolleyDatas.get(groupPos).getProductDatas()
					.get(childPos).getBuyNum();
			// At a count of 1 or less the reduction is refused with a toast, so this path never
			// asks the server to go below one.
			if (count2 <= 1) {
				Toast.makeText(fragment.getActivity(), "亲，不能再减了哦！",
						Toast.LENGTH_LONG).show();
			} else {
				// Uses the same "5_" + product id + "_" + attr ids form that buildProductIds
				// produces for a single item.
				String ids = "5_" + p.getProductId() + "_"
						+ p.getAttrIds();

				String skuIds = p.getStockUuid();

				LoadingDialogUtils.showLoading(fragment.getActivity());

				ShoppingApi.removeCartItemWithNum(ids, skuIds,
						new TrolleysReduceCartCallback(fragment));
			}
		}
	}
}
