/*
 * Shows stores in a RecyclerView inside a SwipeToLoadLayout. With paging on, it loads page 1
 * itself, reloads on pull-to-refresh, and fetches later pages on scroll. The helper classes update
 * its package-private fields: the shared stores list, the adapters, and the loadedCount,
 * totalCount and currentPage counters. With paging off, refresh is disabled and rows come only
 * from setStores.
 */
package com.elmetra.shopping.android.client.viewlayer.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.store.StoreAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListData;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public final class StoreListFragment extends BaseFragment {
	/**
	 * Decides whether refresh is enabled, whether the scroll listener is attached, and whether
	 * page 1 is loaded on view creation.
	 */
	private boolean withPaging;
	private LinearLayout emptyView;

	/**
	 * Required of a fragment. Its hosts build their tabs anew on each create and restore none, so
	 * the framework never brings one back through here with withPaging false.
	 */
	public StoreListFragment() {

	}

	@SuppressLint("ValidFragment")
	public StoreListFragment(boolean withPaging) {
		this.withPaging = withPaging;
	}

	StoreAdapter adapter;
	WrapperAdapter wrapperAdapter;
	RecyclerView recyclerView;
	SwipeToLoadLayout refreshLayout;

	/**
	 * The paging state is written by StoreListCallback after each successful page and read by
	 * StoreLoadMoreListener.
	 */
	int loadedCount = 0;
	int totalCount = 0;
	int currentPage = 0;

	List<StoreListData> stores = new ArrayList<StoreListData>();

	private EndlessScrollListener scrollListener = new StoreLoadMoreListener(
			this);

	/**
	 * Each request gets its own callback that remembers the page number, so page 1 results replace
	 * the list and other pages are appended.
	 */
	public final void loadStores(int page) {
		ShoppingApi.getStoreList(page, new StoreListCallback(this, page));
	}

	/**
	 * Needs onCreateView and onViewCreated to have run first, because emptyView and adapter are
	 * assigned there. An empty temp shows the empty view and hides no rows.
	 */
	public final void setStores(List<StoreListData> temp) {
		stores.clear();
		stores.addAll(temp);

		if (stores != null && stores.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment framework attaches the returned view to the
		// container.
		View view = inflater.inflate(R.layout.layout_store, null);

		recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
		refreshLayout = (SwipeToLoadLayout) view.findViewById(R.id.swiplayout);
		emptyView = (LinearLayout) view.findViewById(R.id.recycler_empty_view);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refreshLayout.setRefreshEnabled(withPaging);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		// The stores list is shared with the adapter and click listener, so it must be changed
		// in place and never reassigned.
		adapter = new StoreAdapter(getActivity(), stores);
		wrapperAdapter = new WrapperAdapter(adapter);
		adapter.setOnItemClickListener(new StoreItemClickListener(this, stores));

		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Without paging, no scroll listener is attached and nothing is requested here, so the
		// list stays as setStores leaves it.
		if (withPaging) {
			recyclerView.addOnScrollListener(scrollListener);
		}
		if (withPaging)
			loadStores(1);
	}
}
