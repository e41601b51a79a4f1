/*
 * One tab of the order list, filtered by the status passed to its constructor (null means all
 * orders). The orders are held in a single list shared with OrderListAdapter and with this
 * package's callbacks, which edit it in place and then notify the adapter. Loading starts in
 * setUserVisibleHint: it clears the list, shows the loading dialog and requests page 1 through
 * loadOrders, and OrderListCallback then fills the list and the paging counters. Row buttons lead
 * to cancelOrder, confirmReceipt or other screens, and onActivityResult updates the list when
 * those screens return.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order2.OrderListAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.OrderRows;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.PullExpandableListView;

import java.util.ArrayList;
import java.util.List;

public final class OrderListFragment extends BaseFragment {

	//订单的状态，为null的时候表示全部状态
	String status;
	/**
	 * The inflated root view; OrderListCallback also uses it to find the empty view.
	 */
	View rootView;
	PullExpandableListView listView;
	SwipeToLoadLayout swipeLayout;
	/**
	 * Created once and handed to the adapter, so it is cleared and filled in place and never
	 * reassigned.
	 */
	List<OrderRows> orders = new ArrayList<OrderRows>();
	OrderListAdapter adapter;
	//服务端返回的总数
	int totalPages = 0;
	//已经加载到的页数
	int currentPageNum = 0;
	//已加载的订单数
	int loadedCount = 0;
	/**
	 * OrderListActivity sets this only on the all-orders tab, and OrderListCallback calls it only
	 * when status is null.
	 */
	BadgeCountListener badgeListener;

	/**
	 * Row of the order being reviewed, set before UserCommentActivity starts with request code 1.
	 */
	int clickedPosition = -1;
	/**
	 * Comma-joined uuids of the clicked order's details, built by OrderMenuActionListener.
	 */
	String orderIds;
	
	/**
	 * Row of the order opened in OrderDetailActivity with request code 2.
	 */
	int requestPosition = -1;

	/**
	 * Leaves status null, which makes the fragment behave the same as the all-orders tab.
	 */
	public OrderListFragment() {
		super();
	}

	/**
	 * 初始化界面的时候需要指定状态
	 * @param status
	 */
	@SuppressLint("ValidFragment")
	public OrderListFragment(String status) {
		super();
		this.status = status;
	}

	/**
	 * 确认收货
	 * @param position
	 */
	public void confirmReceipt(int position){
		String uuid = orders.get(position).getUuid();
		PrefsUtils.getLoginInfo(getActivity());
		// ConfirmGoodsCallback keeps the position so it can update this row when the server
		// answers.
		ShoppingApi.receiveOrder(uuid, new ConfirmGoodsCallback(this, position));
	}
	
	/**
	 * Pages start at 1: a fresh load asks for page 1, and load-more asks for currentPageNum + 1.
	 */
	public void loadOrders(final int page, final boolean refresh) {
		final String orderStatus = status;
		PrefsUtils.getLoginInfo(getActivity());
		ShoppingApi.getOrderList(page, orderStatus, new OrderListCallback(this, refresh));
	}

	public void setBadgeListener(BadgeCountListener badgeListener) {
		this.badgeListener = badgeListener;
	}

	
	public void expandAllGroups() {
		// The adapter also serves as the child click listener.
		listView.setOnChildClickListener(adapter);
		// Expands groups 0 to orders.size() - 1, taking the group count to equal the order count.
		for (int i = 0; i < orders.size(); i++) {
			listView.expandGroup(i);
		}
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(new GroupClickBlocker(this));
	}

	/**
	 * 取消订单
	 * @param position
	 */
	public void cancelOrder(final int position) {
		PrefsUtils.getLoginInfo(getActivity());
		ShoppingApi.cancelOrder(orders.get(position).getUuid(), new CancelOrderCallback(this, position));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the review screen started by OrderMenuActionListener.
		if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
			//如果评论成功之后
			if (status == null) {
				// The all-orders tab keeps the row and sets its comment state to "2"; the status
				// "4" tab removes the row instead.
				orders.get(clickedPosition).setCommentState("2");
			} else if (status.equals("4")) {
				orders.remove(clickedPosition);
			}
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetChanged();
			return;
		} 
		// Request code 2 is the detail screen; an OK result removes the row at requestPosition on
		// every tab.
		if (requestCode == 2 && resultCode == getActivity().RESULT_OK) {
			orders.remove(requestPosition);
		}
		// Reached for every other request or result, including cancelled ones, and simply redraws
		// the list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("fragment", "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_order_all, container, false);
		listView = (PullExpandableListView) rootView.findViewById(R.id.swipe_target_list);
		swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swiplayout);

		// The listeners are attached here because the views exist only after inflation; the
		// adapter is created later, in onViewCreated.
		listView.setTopStateListener(new RefreshEnabledListener(this));
		swipeLayout.setOnRefreshListener(new FragmentRefreshListener(this));

		listView.setLoadMoreListener(new OrderLoadMoreListener(this));
		return rootView;
	}

	@Override  
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.e("fragment", "onViewCreated");
		// The adapter wraps the shared orders list, so callbacks that edit orders only need to
		// call notifyDataSetChanged.
		adapter = new OrderListAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
		listView.finishLoadMore();
		
		adapter.setChildClickListener(new OrderItemClickListener(this));

		adapter.setLeftListener(new OrderActionListener(this));

		adapter.setRightListener(new OrderMenuActionListener(this));

		// For a tab that is already visible, this runs the visibility logic again now that
		// getActivity() and adapter are set, which triggers the first load.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager makes its first page visible before the fragment is attached; that page is
		// loaded from onViewCreated instead. Later calls may still come before the adapter exists.
		if (isVisibleToUser && getActivity() != null) {
			LoadingDialogUtils.showLoading(getActivity());
			//每次可见时清空并重新加载订单
			orders.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// refresh is false because the list was just cleared.
			loadOrders(1, false);
		}
	}

}
