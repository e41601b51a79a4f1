/*
 * Shows one tab of the user's coupons, the tab chosen by couponType, which goes to both the status
 * adapter and getCollectOffset. Data arrives two ways. CouponActivityDataCallback pushes the first
 * page in through updateCoupons, and the refresh and scroll listeners pull more through
 * loadCoupons. pageCount and lastTime hold the paging state that CouponListScrollListener reads.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order.CouponStatusAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CouponListFragment extends BaseFragment {
	/**
	 * Created in onCreateView along with the adapter that draws it, and null before that.
	 */
	List<CouponData> coupons;
	private CouponStatusAdapter adapter;
	RecyclerViewEmptySupport recyclerView;
	WrapperAdapter wrapperAdapter;
	private int couponType;
	int pageCount;
	String lastTime;
	SwipeToLoadLayout swipeLayout;

	/**
	 * Required of a fragment. CouponActivity builds its tabs anew on each create and restores none,
	 * so couponType always comes from the other constructor.
	 */
	public CouponListFragment() {
	}

	@SuppressLint({ "ValidFragment" })
	public CouponListFragment(int couponType) {
		this.couponType = couponType;
	}

	private EndlessScrollListener scrollListener = new CouponListScrollListener(this);

	/**
	 * keyword carries the lastTime cursor for a next page, or null for the first page. refresh
	 * goes to CouponListCallback together with this fragment.
	 */
	public final void loadCoupons(String keyword, boolean refresh) {
		ShoppingApi.getCollectOffset(couponType, keyword, new CouponListCallback(this, refresh));
	}

	/**
	 * Needs onCreateView to have run, because coupons and wrapperAdapter are made there. It
	 * replaces the list rather than appending to it. With 10 entries, pageCount becomes 10 and
	 * lastTime becomes the 10th entry's time, so scrolling to the end asks for more.
	 */
	public final void updateCoupons(List<CouponData> couponDatas) {
		coupons.clear();
		coupons.addAll(couponDatas);
		pageCount = couponDatas.size();
		if (pageCount > 0) {
			lastTime = couponDatas.get(pageCount - 1).getTime();
		}
		wrapperAdapter.notifyDataSetChanged();
	}

	private View rootView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_unused, null);
		recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.swipe_target_list);
		swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swiplayout);
		// The adapter holds this same list, so changes to coupons appear once notifyDataSetChanged
		// is called.
		coupons = new ArrayList<CouponData>();
		adapter = new CouponStatusAdapter(getActivity(), coupons, couponType);
		wrapperAdapter = new WrapperAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setEmptyView(rootView.findViewById(R.id.fragment_recycler_empty_view));
		recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
		recyclerView.addOnScrollListener(scrollListener);
		swipeLayout.setOnRefreshListener(new CouponListRefreshListener(this));
		adapter.setListener(new CouponListTabListener(this));
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
