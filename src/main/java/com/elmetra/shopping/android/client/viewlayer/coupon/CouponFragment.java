/*
 * Shows a pageable list of coupons the user can claim, held in the coupons list that
 * HomeCouponAdapter draws through a WrapperAdapter. Every load goes through loadCouponsPage. A
 * null keyword asks for the first page and replaces the list, while the lastTime cursor asks for
 * the next page and appends. CouponHomeDataCallback does the merging and sets pageCount and
 * lastTime. Pull-to-refresh, end-of-list scrolling and each row's claim button are wired to
 * listener classes that call back into this fragment.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order.HomeCouponAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;

public final class CouponFragment extends BaseFragment {
	private HomeCouponAdapter adapter;
	RecyclerViewEmptySupport recyclerView;
	WrapperAdapter wrapperAdapter;
	/**
	 * Size of the last successful page; the scroll listener asks for more only when this is
	 * exactly 10.
	 */
	int pageCount;
	/**
	 * Time of the last entry on the last non-empty page, sent as the cursor for the next page.
	 */
	String lastTime;
	ArrayList<CouponData> coupons = new ArrayList<CouponData>();
	SwipeToLoadLayout swipeLayout;
	private EndlessScrollListener scrollListener = new CouponFragmentScrollListener(this);
	private View rootView;

	public final void loadCoupons() {
		loadCouponsPage(null);
	}

	public final void loadCouponsPage(String keyword) {
		ShoppingApi.getHomeCoupons(keyword, new CouponHomeDataCallback(this, keyword));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_coupon, null);
		recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.swipe_target_list);
		swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swiplayout);
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new HomeCouponAdapter(coupons, getActivity());
		wrapperAdapter = new WrapperAdapter(adapter);
		recyclerView.setEmptyView(rootView.findViewById(R.id.fragment_recycler_empty_view));
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addOnScrollListener(scrollListener);
		adapter.setListener(new CouponItemClickListener(this));
		swipeLayout.setOnRefreshListener(new CouponFragmentRefreshListener(this));
		// The first load runs after the adapter is attached, so the callback's
		// notifyDataSetChanged reaches the list.
		loadCouponsPage(null);
	}
}
