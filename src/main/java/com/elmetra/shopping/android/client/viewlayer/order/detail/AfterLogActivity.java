/*
 * Shows the log of one after-sale record in a list wrapped by WrapperAdapter. onCreate reads the
 * order and record ids from the intent, shows the loading dialog and binds the adapter to the logs
 * list once. onResume resets page and cursor and loads from the start, and pull-to-refresh loads
 * with a null cursor too. AfterLogCallback receives the cursor that each request was made with.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.aftersale.AfterLogAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.AfterLogModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterLogActivity extends BaseActivity {

	RecyclerViewEmptySupport recyclerView;
	SwipeToLoadLayout swipeLayout;
	WrapperAdapter wrapAdapter;
	private String orderUuid;
	private String afterSaleUuid;

	private AfterLogAdapter logAdapter;

	int page;
	String cursor;

	/**
	 * Created once and handed to AfterLogAdapter in onCreate; the adapter is not rebuilt
	 * afterwards, so this list instance is the one the screen shows.
	 */
	List<AfterLogModel.DescData> logs = new ArrayList<>();

	private EndlessScrollListener scrollListener = new AfterLogScrollListener(this);

	public final void loadLogs(String cursor){
		// The same cursor goes both into the request and into AfterLogCallback.
		ShoppingApi.getAfterSaleLogs(orderUuid,cursor,afterSaleUuid, new AfterLogCallback(this,cursor));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_log);
		if(getIntent()!=null){
			orderUuid = getIntent().getExtras().getString("orderUuid");
			afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid");
		}
		LoadingDialogUtils.showLoading(AfterLogActivity.this);
		recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
		swipeLayout.setOnRefreshListener(new AfterLogRefreshListener(this));

		logAdapter = new AfterLogAdapter(this, logs);
		wrapAdapter = new WrapperAdapter(logAdapter);
		recyclerView.setAdapter(wrapAdapter);
		recyclerView.setEmptyView(findViewById(R.id.fragment_recycler_empty_view));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Added a single time here because the adapter and list are set up once, unlike
		// AfterDetailActivity, which re-adds on every load.
		recyclerView.addOnScrollListener(scrollListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		page = 0 ;
		cursor = null;
		loadLogs(cursor);
	}

}
