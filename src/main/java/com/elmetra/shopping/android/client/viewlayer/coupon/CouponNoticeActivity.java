/*
 * Lists coupon notices in a pageable view; messages is the list that MessageCouponAdapter draws
 * through a WrapperAdapter. loadCouponNotices sends an offset and a refresh flag. An empty offset
 * asks for the first page and lastMessageId asks for the next, while refresh makes the callback
 * clear the list first. CouponNoticeDataCallback sets lastCount and lastMessageId, the paging
 * state that the scroll listener reads.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.order.MessageCouponAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageCouponData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponNoticeActivity extends BaseActivity {
	RecyclerView recyclerView;
	WrapperAdapter wrapperAdapter;
	List<MessageCouponData> messages = new ArrayList<MessageCouponData>();
	SwipeToLoadLayout swipeLayout;
	private MessageCouponAdapter adapter;
	/**
	 * Size of the last non-null page; a value of 10 lets the scroll listener ask for more.
	 */
	int lastCount;
	String lastMessageId;
	private EndlessScrollListener scrollListener = new CouponNoticeScrollListener(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_coupon_notice);
		recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);

		LoadingDialogUtils.showLoading(this);
		adapter = new MessageCouponAdapter(messages, this);
		wrapperAdapter = new WrapperAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(scrollListener);
		swipeLayout.setOnRefreshListener(new CouponNoticeRefreshListener(this));
		// The list is still empty here, so refresh false gives the same result a clear would. The
		// callback dismisses the loading dialog shown above.
		loadCouponNotices("", false);
	}

	public final void loadCouponNotices(String offset, boolean isRefresh) {
		ShoppingApi.getCouponMessages(offset, new CouponNoticeDataCallback(this, isRefresh));
	}
}
