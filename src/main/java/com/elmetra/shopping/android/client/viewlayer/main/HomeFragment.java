/*
 * Builds the home tab: a two-column product grid inside a swipe-to-refresh layout, with a header
 * holding a looping banner pager, a dot indicator and three shortcut images, plus an end footer.
 * onCreateView finds the list and the swipe layout. onViewCreated then lays out an empty list,
 * adds spacing, wires refresh, asks ShoppingApi for index data and replays the visibility hook.
 * showGoods rebuilds the adapters on each call, and only a non-empty list gets the header, footer
 * and auto-scroll handler. Banner auto-scroll uses the static autoScrollEnabled flag and delayed
 * messages on bannerHandler: it starts on resume or when the tab becomes visible, and stops on
 * pause or when the tab is hidden.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.home.BannerAdapter;
import com.elmetra.shopping.android.client.adapter.home.InfinitePagerAdapter;
import com.elmetra.shopping.android.client.adapter.goods.GoodsAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.Banners;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;
import com.elmetra.shopping.android.client.widget.BannerScroller;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;
import com.elmetra.shopping.android.client.widget.InfiniteLoopViewPager;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHeaderUtils;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HomeFragment extends BaseFragment {
	SwipeToLoadLayout swipeLayout;
	private RecyclerView recyclerView;
	private View headerView;
	ImageView bannerImg;
	ImageView promotionImg;
	ImageView listImg;
	ImageView liveImg;
	private GoodsAdapter goodsAdapter;
	private GridLayoutManager gridLayoutManager;
	private WrapperAdapter headerFooterAdapter;
	/**
	 * Static, so every HomeFragment instance shares it. updateIndicator redraws dots only while it
	 * is true, and the pause, resume and visibility hooks flip it at the same time as they queue
	 * or clear bannerHandler messages.
	 */
	public static boolean autoScrollEnabled = false;
	String url;
	String uuid;
	String source;
	/**
	 * Starts empty. showGoods hides the whole banner area while it holds one entry or none.
	 */
	List<Banners> banners = new ArrayList<Banners>();
	InfiniteLoopViewPager bannerPager;
	Handler bannerHandler;
	int scrollPosition;
	/**
	 * Delay in milliseconds passed with every sendEmptyMessageDelayed(0, ...) call in this class.
	 */
	int bannerIntervalMs = 3000;
	private InfinitePagerAdapter bannerAdapter;
	boolean needsDeepLink = true; // 只需处理一次的深链
	public static boolean bannerTouched = false;
	private LinearLayout indicatorLayout;
	private ImageView dotImage;

	/* 更新轮播图底部的指示图片 */
	public final void updateIndicator(final int position) {

		// isAdded guards getResources and getActivity, which need the fragment to be attached.
		if (this.isAdded()) {
			if (autoScrollEnabled) {
				indicatorLayout.removeAllViews();// 清除所有的子view
				// Folds the pager position into the banner range: with 4 banners, position 9 gives
				// pos 1.
				final int pos = position % this.banners.size();
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = (int) this.getResources().getDimension(
						R.dimen.padding_banner_cur);
				// Adds one dot per banner. The dot at index pos keeps normal_point and every other
				// dot is switched to curpoint, so 3 banners with pos 1 give curpoint,
				// normal_point, curpoint.
				for (int i = 0; i < this.banners.size(); i++) {
					this.dotImage = new ImageView(this.getActivity());
					this.dotImage.setBackgroundResource(R.drawable.normal_point);
					if (pos != i) {
						this.dotImage.setBackgroundResource(R.drawable.curpoint);
					}
					this.indicatorLayout.addView(this.dotImage, params);
				}
			}
		}

	}

	/**
	 * 显示商品列表
	 * 
	 * @param goods
	 */
	public final void showGoods(final List<Goods> goods) {

		// The auto-scroll handler is created only for a non-empty list. After the empty first call
		// from onViewCreated, bannerHandler stays null and the lifecycle hooks leave scrolling
		// off.
		if (!goods.isEmpty()) {
			this.bannerHandler = new AutoScrollHandler(this);
		}
		// A new goods adapter and wrapper are built on every call and replace the RecyclerView's
		// adapter, so each call starts from a fresh wrapper.
		this.goodsAdapter = new GoodsAdapter(goods);
		this.headerFooterAdapter = new WrapperAdapter(this.goodsAdapter);
		this.goodsAdapter.setOnItemClickListener(new GoodsItemClickListener(
				this, goods));
		this.recyclerView.setAdapter(this.headerFooterAdapter);

		// Header, banner and footer are built only when there are goods; an empty list leaves a
		// bare grid.
		if (!goods.isEmpty()) {

			final View viewById = this.recyclerView;
			this.headerView = LayoutInflater.from(this.getActivity()).inflate(
					R.layout.head_home_layout, null);
			this.getActivity();
			ActivityHelper.configure();
			this.bannerImg = (ImageView) this.headerView
					.findViewById(R.id.banner_img);
			this.bannerPager = (InfiniteLoopViewPager) this.headerView
					.findViewById(R.id.banner_pager);
			this.indicatorLayout = (LinearLayout) this.headerView
					.findViewById(R.id.layout_bottom);
			final RelativeLayout indicatorLayoutContainer = (RelativeLayout) this.headerView
					.findViewById(R.id.banner_layout);
			// With zero or one banner the banner block is hidden, and no pager adapter, indicator
			// or auto-scroll is set up. From two banners on, the pager loops and scrolls.
			if (this.banners == null || this.banners.size() <= 1) {
				indicatorLayoutContainer.setVisibility(View.GONE);
			} else {
				indicatorLayoutContainer.setVisibility(View.VISIBLE);

				final BannerAdapter bannerContentAdapter = new BannerAdapter(
						this.getActivity(), this.banners);
				this.bannerAdapter = new InfinitePagerAdapter(bannerContentAdapter);
				// bannerHandler is non-null here because goods was non-empty. It goes to the pager
				// together with the looping adapter that wraps the banner content adapter.
				this.bannerPager.setup(this.getActivity(), this.bannerHandler,
						this.bannerAdapter);
				this.bannerPager
						.setOnPageChangeListener(new BannerPageChangeListener(
								this));
				BannerScroller bannerScroller = new BannerScroller(
						this.getActivity());
				bannerScroller.apply();
				bannerScroller.attachTo(this.bannerPager);

				// 可以自动滚动了
				autoScrollEnabled = true;
				// Draws the dots with banner 0 current before the first delayed scroll message is
				// queued.
				updateIndicator(0);
				this.bannerHandler.sendEmptyMessageDelayed(0,
						this.bannerIntervalMs);

				bannerContentAdapter
						.setOnContentClickListener(new ContentItemClickListener(
								this));
			}
			this.promotionImg = (ImageView) this.headerView
					.findViewById(R.id.promotion_img);
			this.listImg = (ImageView) this.headerView
					.findViewById(R.id.list_img);
			this.liveImg = (ImageView) this.headerView
					.findViewById(R.id.live_img);

			this.bannerImg.setOnClickListener(new BannerClickListener(this));

			this.promotionImg
					.setOnClickListener(new PromotionClickListener(this));

			this.listImg.setOnClickListener(new RankClickListener(this));

			this.liveImg.setOnClickListener(new LiveClickListener(this));

			RecyclerViewHeaderUtils.setHeaderView((RecyclerView) viewById,
					this.headerView);

			final RecyclerView recyclerView = (RecyclerView) viewById;
			final View footerView = LayoutInflater.from(this.getActivity())
					.inflate(R.layout.sample_common_list_footer_end, null);
			// Reads back the wrapper set earlier in this call. The footer count check keeps a
			// second end footer off the same wrapper.
			final RecyclerView.Adapter adapter = recyclerView.getAdapter();
			if (adapter != null && adapter instanceof WrapperAdapter) {
				final WrapperAdapter wrapperAdapter = (WrapperAdapter) adapter;

				if (wrapperAdapter.getFootersCount() == 0) {
					wrapperAdapter.addFooterView(footerView);
				}
			}

		}

		// Two columns. The span lookup receives the wrapper and the span count, 2, so it can size
		// each position. The layout manager is set on every call, including the empty one.
		this.gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
		this.gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(
				(WrapperAdapter) this.recyclerView.getAdapter(),
				this.gridLayoutManager.getSpanCount()));

		// Tells RecyclerView that adapter changes do not alter its own size, so it can skip
		// relayout of the view itself.
		this.recyclerView.setHasFixedSize(true);
		this.recyclerView.setLayoutManager(this.gridLayoutManager);

	}

	/**
	 * 获取轮播图
	 */
	public final void loadBanners() {
		// Requests the home index data; the reply arrives later through IndexDataCallback, which
		// holds this fragment.
		ShoppingApi.getHomeIndex(new IndexDataCallback(this));
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		final View view = inflater.inflate(R.layout.layout_home, container,
				false);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
		this.swipeLayout = (SwipeToLoadLayout) view
				.findViewById(R.id.swiplayout);
		return view;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Acts only once showGoods has created bannerHandler. removeCallbacksAndMessages(null)
		// clears every pending scroll message, so none fires while paused.
		if (this.bannerHandler != null) {
			autoScrollEnabled = false;
			this.bannerHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Restarts scrolling only for the tab the user actually sees, so hidden tabs that resume
		// with the activity stay still.
		if (this.bannerHandler != null && this.getUserVisibleHint()) {
			autoScrollEnabled = true;
			this.bannerHandler.sendEmptyMessageDelayed(0,
					this.bannerIntervalMs);
		}
	}

	@Override
	public final void onViewCreated(final View view,
			final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts with an empty list so the adapter and layout manager exist before data arrives;
		// this call creates no banner handler.
		this.showGoods(new ArrayList<Goods>());
		// The decoration is added once here rather than in showGoods, so calling showGoods again
		// does not stack spacing.
		this.recyclerView.addItemDecoration(new GridSpacingDecoration(this
				.getActivity(), true));
		this.swipeLayout.setOnRefreshListener(new MainRefreshListener(this));
		this.loadBanners();
		// Now that isAdded is true, a tab that was made visible before attachment gets its deep
		// link and scrolling started.
		if (this.getUserVisibleHint()) {
			this.setUserVisibleHint(true);
		}
	}

	@Override
	public final void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {

			// The launch URI's "content" query parameter becomes "liveUuid" for LiveListActivity.
			// The pager makes the first tab visible before the fragment is attached, so the link
			// waits until then (onViewCreated calls this again).
			if (this.needsDeepLink && this.isAdded()) {

				// With no arguments, an empty string or no content parameter, nothing is started,
				// yet needsDeepLink still drops to false below. Each fragment instance therefore
				// tries its link once.
				if (this.getArguments() != null) {
					final String deepLinkUri = this.getArguments().getString(
							"dataString");
					if (!TextUtils.isEmpty(deepLinkUri)) {
						final Uri deepLink = Uri.parse(deepLinkUri);
						if (!TextUtils.isEmpty(deepLink
								.getQueryParameter("content"))) {
							final Intent intent = new Intent(this
									.getActivity(), LiveListActivity.class);
							intent.putExtra("liveUuid", deepLink
									.getQueryParameter("content"));
							this.startActivity(intent);
						}
					}

				}
				this.needsDeepLink = false;
			}

			// Runs on every visible call, whether or not a deep link was handled: it turns
			// scrolling on and queues the next move.
			if (this.bannerHandler != null) {

				autoScrollEnabled = true;
				this.bannerHandler.sendEmptyMessageDelayed(0,
						this.bannerIntervalMs);
			}
		} else {

			// Hidden: stops scrolling and drops pending messages, as onPause does.
			if (this.bannerHandler != null) {
				autoScrollEnabled = false;
				this.bannerHandler.removeCallbacksAndMessages(null);
			}
		}
	}

}
