/*
 * Shows search results for a keyword passed in the intent, loaded page by page: goods in a
 * two-column grid, or stores in a single column. onCreate reads the keyword and tag, shows a
 * loading dialog and requests page 1. The first successful SearchGoodsCallback or
 * SearchStoreCallback builds the matching list through setupGoodsList or setupStoreList.
 * SearchResultScrollListener then uses loadedCount, totalCount, currentPage and isGoodsSearch to
 * ask for the next page of the same kind.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.goods.GoodsAdapter;
import com.elmetra.shopping.android.client.adapter.store.StoreAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
	RecyclerViewEmptySupport recyclerView;
	private GoodsAdapter goodsAdapter;
	private StoreAdapter storeAdapter;
	WrapperAdapter wrapperAdapter;
	private GridLayoutManager layoutManager;
	/**
	 * Paging counters are shared with the callbacks, which write them, and with the scroll
	 * listener, which reads them; all start at 0.
	 */
	int loadedCount = 0,totalCount = 0,currentPage = 0;
	/**
	 * Selects goods or store mode. It stays false, which means stores, when the intent has no
	 * extras.
	 */
	boolean isGoodsSearch;
	List<Goods> goodsList = new ArrayList<>();
	List<StoreListData> storeList = new ArrayList<>();
	String keyword = "";
	private EndlessScrollListener scrollListener = new SearchResultScrollListener(this);
	private TextView emptyView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchresult);
		recyclerView  = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
		emptyView = (TextView) findViewById(R.id.recycler_empty_view);
		// The empty view is attached before any adapter exists; its text is chosen below once the
		// mode is known.
		recyclerView.setEmptyView(emptyView);
		((EditText) findViewById(R.id.search_edit)).setOnClickListener(new SearchResultBackListener(this));
		((Button) findViewById(R.id.back_btn)).setOnClickListener(new SearchResultCloseListener(this));
		ActivityHelper.init();
		initBaseView();
		// Without extras the keyword stays empty and the store search runs.
		if(getIntent().getExtras() != null){
			keyword = getIntent().getExtras().getString("keyword");
			((EditText) findViewById(R.id.search_edit)).setText(""+keyword);
			// Goods mode is chosen only when the tag extra equals the label
			// SearchTabSelectListener writes for tag index 1; any other label selects stores.
			isGoodsSearch = getIntent().getExtras().getString("tag").equals("商品");
		}
		//loading
		LoadingDialogUtils.showLoading(this);
		if(isGoodsSearch){
			//商品列表
			emptyView.setText("暂无相关商品");
			loadGoods(1);
		}else{
			//店铺列表
			emptyView.setText("暂无相关店铺");
			loadStores(1);
		}
		
	}
	public final void loadGoods(int page){
		ShoppingApi.searchProducts(keyword, page, new SearchGoodsCallback(this));
	}
	public final void loadStores(int page){
		ShoppingApi.searchStores(keyword, page, new SearchStoreCallback(this));
	}
	/**
	 * SearchGoodsCallback calls this on its first success. It wires the grid and only then adds
	 * the scroll listener, so paging can only start after the first page has arrived.
	 */
	public final void setupGoodsList(){
		goodsAdapter = new GoodsAdapter(goodsList);
		wrapperAdapter = new WrapperAdapter(goodsAdapter);
		goodsAdapter.setOnItemClickListener(new SearchGoodsClickListener(this));
		recyclerView.setAdapter(wrapperAdapter);
		layoutManager = new GridLayoutManager(this, 2);
		// Relies on the adapter set just above, since the lookup is built from
		// recyclerView.getAdapter() cast to WrapperAdapter.
		layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new GridSpacingDecoration(this,false));
		recyclerView.addOnScrollListener(scrollListener);
	}
	/**
	 * Store counterpart of setupGoodsList, which SearchStoreCallback calls before it adds the
	 * first page. Stores use a plain vertical list with no span lookup or spacing decoration.
	 */
	public final void setupStoreList(){
		storeAdapter = new StoreAdapter(this,storeList);
		wrapperAdapter = new WrapperAdapter(storeAdapter);
		storeAdapter.setOnItemClickListener(new SearchStoreClickListener(this));
		recyclerView.setAdapter(wrapperAdapter);
		//LinearLayoutManager
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(scrollListener);
		
	}
	
	
}
