/*
 * Shows the after-sale records of one order item and wires each row's buttons. onCreate reads the
 * item id, state and receive flag from the intent extras. onResume shows the loading dialog and
 * calls loadAfterDetail, and its callback passes the list back through showAfterSales, which
 * builds a fresh adapter and attaches the button listeners. Pull-to-refresh calls loadAfterDetail
 * again, and changeGoods sends the exchange request for one record.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.aftersale.AfterSaleAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterSaleData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;

import java.util.List;

public class AfterDetailActivity extends BaseActivity {

	private RecyclerViewEmptySupport recyclerView;
	SwipeToLoadLayout swipeLayout;

	/**
	 * These three are set in onCreate and copied by the row click listeners into the intents they
	 * start.
	 */
	String orderDetailUuid;
	String state;
	int isReceive;


	private AfterSaleAdapter adapter;

	private EndlessScrollListener scrollListener = new AfterDetailScrollListener(this);

	public final void showAfterSales(List<AfterSaleData> afterSaleDataList) {

		adapter = new AfterSaleAdapter(afterSaleDataList);
		recyclerView.setAdapter(adapter);
		swipeLayout.setRefreshing(false);
		recyclerView.setEmptyView(findViewById(R.id.fragment_recycler_empty_view));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Removing before adding keeps a single copy of the scroll listener attached, because
		// showAfterSales runs on every load and refresh.
		recyclerView.removeOnScrollListener(scrollListener);
		recyclerView.addOnScrollListener(scrollListener);

		// Each button listener holds the same list given to the adapter, so a row position indexes
		// both.
		adapter.setCenterButtonListener(new AfterDetailItemClickListener(this, afterSaleDataList));


		adapter.setLeftButtonListener(new ApplyArbitrationClickListener(this, afterSaleDataList));
		adapter.setRightButtonListener(new AfterLogClickListener(this, afterSaleDataList));
	}

	public final void changeGoods(String afterSaleUUid) {
		ShoppingApi.getRebackDetail(orderDetailUuid, afterSaleUUid, new ChangeGoodsCallback(this));
	}

	public final void loadAfterDetail() {
		ShoppingApi.getAfterSaleList(orderDetailUuid, new AfterDetailCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_detail);
		recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.swipe_target_list);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);

		swipeLayout.setOnRefreshListener(new AfterDetailRefreshListener(this));

		if (getIntent() != null) {
			orderDetailUuid = getIntent().getExtras().getString("orderDetailUuid");
			state = getIntent().getStringExtra("state");
			// Bundle.getInt yields 0 when the extra is missing.
			isReceive = getIntent().getExtras().getInt("isReceive");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume shows the loading dialog and reloads, so the list picks up changes made on
		// the screens its buttons open. AfterDetailCallback dismisses the dialog on success and on
		// failure.
		LoadingDialogUtils.showLoading(AfterDetailActivity.this);
		loadAfterDetail();
	}


}
