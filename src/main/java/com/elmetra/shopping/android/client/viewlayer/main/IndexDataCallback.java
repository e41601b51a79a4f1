/*
 * Applies the home index response to HomeFragment. It stops any running banner auto-scroll, ends
 * the pull-to-refresh spinner, stores the banner list, shows the goods and loads the promotion,
 * rank and live images with Glide. The single banner image is shown only when the response has
 * exactly one banner. In that case its content, type and first two API URLs are copied into the
 * fragment fields that BannerClickListener reads.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.IndexModel;

final class IndexDataCallback extends ApiCallback {
    final HomeFragment fragment;

    IndexDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        IndexModel indexModel = (IndexModel) entity;
        if (indexModel != null) {
            // Clearing the static flag makes AutoScrollHandler stop rescheduling. Removing all its
            // messages and dropping the handler reference then ends any pending tick before the
            // new data is shown.
            HomeFragment.autoScrollEnabled = false;
            if (this.fragment.bannerHandler != null) {
                this.fragment.bannerHandler.removeCallbacksAndMessages(null);
            }
            this.fragment.bannerHandler = null;
            this.fragment.swipeLayout.setRefreshing(false);
            // The list is replaced, not merged, so ContentItemClickListener positions refer to
            // this new list.
            this.fragment.banners = indexModel.getBanners();
            this.fragment.showGoods(indexModel.getDatas());
            Glide.with(this.fragment.getActivity()).load(indexModel.getPromotionPicPath()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.banner_nor).error(R.drawable.banner_nor).into(this.fragment.promotionImg);
            Glide.with(this.fragment.getActivity()).load(indexModel.getRankPicPath()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.banner_nor).error(R.drawable.banner_nor).into(this.fragment.listImg);
            // The live entry is hidden when no live image path is given, so LiveClickListener
            // cannot be reached without one.
            if (TextUtils.isEmpty(indexModel.getLivePicPath())) {
                this.fragment.liveImg.setVisibility(View.GONE);
            } else {
                this.fragment.liveImg.setVisibility(View.VISIBLE);
                Glide.with(this.fragment.getActivity()).load(indexModel.getLivePicPath()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.banner_nor).error(R.drawable.banner_nor).into(this.fragment.liveImg);
            }
            // Both zero banners and two or more hide the single banner image. Only a size of 1
            // reaches the else branch.
            if (indexModel.getBanners().isEmpty() || indexModel.getBanners().size() > 1) {
                this.fragment.bannerImg.setVisibility(View.GONE);
            } else {
                // Any exception, for example apiUrls being null or holding fewer than two entries,
                // is dropped. Fields set before it stay changed, and the image stays in its
                // earlier visibility.
                try {
                    Glide.with(this.fragment.getActivity()).load(indexModel.getBanners().get(0).getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.banner_nor).error(R.drawable.banner_nor).into(this.fragment.bannerImg);
                    this.fragment.uuid = indexModel.getBanners().get(0).getContent();
                    this.fragment.scrollPosition = indexModel.getBanners().get(0).getContentType();
                    // Source is the share URL (entry 0) and url the image URL (entry 1), matching
                    // the extras BannerClickListener sends.
                    this.fragment.source = indexModel.getBanners().get(0).getApiUrls().get(0);
                    this.fragment.url = indexModel.getBanners().get(0).getApiUrls().get(1);
                    this.fragment.bannerImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onFailure() {
        // On failure only the spinner stops, and the previous banners and goods stay on screen.
        this.fragment.swipeLayout.setRefreshing(false);
    }
}
