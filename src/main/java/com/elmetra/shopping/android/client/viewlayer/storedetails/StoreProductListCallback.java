/*
 * Handles the first response for a store. It copies the StoreDetails fields onto
 * StoreDetailsActivity, sets the paging counters and then calls setupHeader.
 * StoreDetailsScrollListener compares loadedCount with totalCount before asking for more, and
 * StoreProductLoadMoreCallback updates all three counters afterwards. The products list set here
 * is the one later pages are appended to.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreDetails;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreDetailsModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

import java.util.ArrayList;

/**
 * Handles page 1 of the store: fills the store fields and the product list, then builds the
 * header and the grid.
 */
final class StoreProductListCallback extends ApiCallback {
    final StoreDetailsActivity activity;

    StoreProductListCallback(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        StoreDetailsModel model = (StoreDetailsModel) entity;
        LoadingDialogUtils.dismissLoading();
        // A missing model or data shows a toast and returns before setupHeader, so the page gets
        // neither header nor grid.
        if (model == null || model.getData() == null) {
            activity.showToast("数据加载失败");
            return;
        }
        StoreDetails details = model.getData();
        activity.storeDetails = details;
        activity.storeName = details.getStoreName();
        // 首页轮播图等入口只传 uuid，标题改用店铺名
        if (activity.title == null) {
            activity.title = details.getStoreName();
        }
        activity.storeIconUrl = details.getStoreIcon();
        // banner.phonePicPath 是店铺头部的背景图，banners 的第一张是头部下方的横幅
        activity.storeBgUrl = details.getBanner() == null ? null : details.getBanner().getPhonePicPath();
        activity.bannerUrl = details.getBanners() == null || details.getBanners().isEmpty() ? null
                : details.getBanners().get(0);
        // Uses an empty list rather than null, because StoreProductLoadMoreCallback calls addAll
        // on this list and StoreProductClickListener indexes it.
        activity.products = details.getProducts() == null ? new ArrayList<>() : details.getProducts();
        activity.loadedCount = activity.products.size();
        // Without page info, the counters assume everything arrived: 12 products give totalCount
        // 12 and loadedCount 12, so the scroll listener shows THE_END instead of requesting page
        // 2.
        if (model.getPage() != null) {
            activity.goodsCount = model.getPage().getTotalNum();
            activity.totalCount = model.getPage().getTotalNum();
            activity.currentPage = model.getPage().getNowPage();
        } else {
            activity.goodsCount = activity.products.size();
            activity.totalCount = activity.products.size();
            activity.currentPage = 1;
        }
        // Called after every field above is set, since the header and grid are built from them.
        activity.setupHeader();
    }
}
