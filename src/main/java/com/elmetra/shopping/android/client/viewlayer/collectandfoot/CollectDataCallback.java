/*
 * Receives the favorites reply for UserCollectActivity. On failure it only closes the loading
 * dialog. On success with error 0 it fills the product and store fragments, writes both tab titles
 * with their totals and redraws the indicator.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.collect.StoreAndProduct;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class CollectDataCallback extends ApiCallback {

	final UserCollectActivity activity;
	CollectDataCallback(UserCollectActivity ca){
		activity = ca;
	}
	@Override
	public void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public void onSuccess(BaseEntity entity) {

		StoreAndProduct product = (StoreAndProduct) entity;
		LoadingDialogUtils.dismissLoading();
		// A non-zero error leaves the lists and titles as they were and shows no message. With
		// productTotal 5 and storeTotal 2, the titles become "商品(5)" and "店铺(2)".
		if(product.getError() == 0){
			activity.productList.setData(product.getProducts());
			activity.storeList.setStores(product.getStores());
			CollectPagerAdapter.titles[0] = "商品" + "(" + product.getProductTotal() + ")";
			CollectPagerAdapter.titles[1] = "店铺"+ "(" + product.getStoreTotal() + ")";
			activity.indicator.notifyDataSetChanged();
		}
	}


}
