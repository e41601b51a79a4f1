/*
 * Pager adapter that shows one ImageView per banner. instantiateItem builds a view, loads the
 * banner picture with Glide, attaches a BannerItemClickListener bound to that position and adds
 * the view to the container. The view itself is returned as the page key, which isViewFromObject
 * compares by identity and destroyItem removes.
 */
package com.elmetra.shopping.android.client.adapter.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.HomeAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.Banners;

import java.util.List;

/**
 * 首页轮播图，每页一张图片。外面套 InfinitePagerAdapter 时同一下标可能同时出现两页，所以每次都新建 ImageView。
 */
public final class BannerAdapter extends PagerAdapter {
	private Activity activity;
	private List<Banners> banners;
	HomeAdapter.OnContentClickListener listener;

	public BannerAdapter(Activity activity, List<Banners> banners) {
		this.activity = activity;
		this.banners = banners;
	}

	public final void setOnContentClickListener(HomeAdapter.OnContentClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final int getCount() {
		// A null banner list yields zero pages, which InfinitePagerAdapter then also reports as
		// zero.
		return banners == null ? 0 : banners.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(activity).load(banners.get(position).getPicPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.banner_nor).error(R.drawable.banner_nor).into(imageView);
		// When this adapter is wrapped by InfinitePagerAdapter, position has already been reduced
		// modulo the banner count, so the click reports a real banner index.
		imageView.setOnClickListener(new BannerItemClickListener(this, position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
