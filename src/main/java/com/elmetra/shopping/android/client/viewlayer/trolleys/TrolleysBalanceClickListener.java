/*
 * Drives the cart's bottom button in both modes. In edit mode it deletes the checked items; in
 * browse mode it asks the server to change their cart status for settlement. Each path shows a
 * loading dialog before its request and toasts instead when nothing is checked.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.text.TextUtils;
import android.view.View;

import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.CartProductData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

final class TrolleysBalanceClickListener implements View.OnClickListener {
	
	final TrolleysFragment fragment;
	
	TrolleysBalanceClickListener(TrolleysFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.editMode) {
			// This call must come before stockUuids is read, because buildProductIds rewrites that
			// field as a side effect.
			String product_id = fragment.buildProductIds();
			String stockUuids = fragment.stockUuids;
			if (!TextUtils.isEmpty(product_id)) {
				LoadingDialogUtils.showLoading(fragment.getActivity());
				ShoppingApi.removeCartItem(product_id, stockUuids,
						new TrolleysDeleteCartCallback(fragment));
			} else {
				fragment.showToast("请选择要删除的商品");
			}
		} else {
			String ids = "";
			StringBuffer sbIds = new StringBuffer();
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < fragment.trolleyDatas.size(); i++) {
				List<CartProductData> items =fragment.trolleyDatas.get(i).getProductDatas();
				for (int j = 0; j < items.size(); j++) {
					if (items.get(j).isChecked()) {
						// Each checked item becomes "product_" + store uuid + "_" + product id +
						// "_" + attr ids, e.g. store S1, product 7, attrs 3 gives product_S1_7_3.
						list.add("product_"
								+ fragment.trolleyDatas.get(i).getStoreCart().getStoreUuid() + "_"
								+ items.get(j).getProductId() + "_"
								+ items.get(j).getAttrIds());
					}
				}
			}
			// Entries are joined with ";" and no trailing separator, so two items give a;b and
			// none gives an empty string.
			for (int i = 0; i < list.size(); i++) {
				if (i == list.size() - 1) {
					sbIds.append(list.get(i));
				} else {
					sbIds.append(list.get(i) + ";");
				}
			}
			ids = sbIds.toString();
			if (!TextUtils.isEmpty(ids)) {
				LoadingDialogUtils.showLoading(fragment.getActivity());
				ShoppingApi.changeCartStatus(ids,
						new TrolleysSettleCartCallback(fragment));
			} else {
				fragment.showToast("请选择要购买的商品");
			}
		}
	}
}
