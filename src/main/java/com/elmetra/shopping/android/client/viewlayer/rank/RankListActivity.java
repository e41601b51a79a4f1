/*
 * Shows an endlessly scrolling, two-column grid of ranked goods. onCreate builds the grid and
 * requests page 1 through loadPage. RankListCallback appends each page to goodsList and updates
 * loadedCount, totalCount and currentPage. RankScrollListener reads those counters to decide
 * whether to call loadPage for the next page. The package-private fields are the state these
 * helper classes share with the activity, so they must stay visible within the package.
 */
package com.elmetra.shopping.android.client.viewlayer.rank;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.goods.GoodsAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {
	RecyclerViewEmptySupport recyclerView;
	private GoodsAdapter adapter;
	WrapperAdapter wrapperAdapter;
	private GridLayoutManager layoutManager;
	/**
	 * Paging counters are all 0 until the first response arrives. Within these classes they are
	 * written by RankListCallback and read by RankScrollListener.
	 */
	int loadedCount = 0,totalCount = 0,currentPage = 0;
	List<Goods> goodsList = new ArrayList<>();
	/**
	 * This is created with this during construction, but it only reads recyclerView and the
	 * counters when onLoadNextPage fires.
	 */
	private EndlessScrollListener scrollListener = new RankScrollListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranklist);
		recyclerView  = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
		View btLeft = findViewById(R.id.title_btn_left);
		((TextView)btLeft.findViewById(R.id.title_btn_left_one)).setText("人气商品");
		((TextView)btLeft.findViewById(R.id.title_btn_left_one)).setVisibility(View.VISIBLE);
		//商品列表
		adapter = new GoodsAdapter(goodsList);
		wrapperAdapter = new WrapperAdapter(adapter);
		adapter.setOnItemClickListener(new RankGoodsClickListener(this));
		recyclerView.setAdapter(wrapperAdapter);
		
		recyclerView.setEmptyView(findViewById(R.id.empty_view));
		layoutManager = new GridLayoutManager(this, 2);
		// The adapter must already be set at this point, because the span lookup is built from
		// recyclerView.getAdapter() cast to WrapperAdapter.
		layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(scrollListener);
		recyclerView.addItemDecoration(new GridSpacingDecoration(this,false));
		ActivityHelper.init();
		initBaseView();
		// Starts the first page here; every later page is requested by the scroll listener.
		loadPage(1);
		
	}
	public final void loadPage(int page){
		ShoppingApi.getRankList(page, new RankListCallback(this));
	}
	
}
