/*
 * Shows ranked goods in a two-column grid that adds pages as the user scrolls. onCreate wires the
 * adapter, the empty view, the grid layout and RecommendScrollListener, then requests page 1.
 * goodsList, wrapperAdapter and recyclerView are package-visible so the helper classes built with
 * this activity can reach them.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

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

public class RecommendListActivity extends BaseActivity {

    int pageIndex = 0;
    int totalCount = 0;
    int pageNumber = 0;
    private GoodsAdapter adapter;
    WrapperAdapter wrapperAdapter;
    /**
     * GoodsAdapter is given this same list, so changes made to it show up after the wrapper is
     * notified.
     */
    List<Goods> goodsList = new ArrayList<>();
    private EndlessScrollListener scrollListener = new RecommendScrollListener(this);
    private GridLayoutManager layoutManager;
    RecyclerViewEmptySupport recyclerView;

    public final void loadPage(final int page) {
        // Only the activity is passed to RecommendListCallback, not the page number.
        ShoppingApi.getRankList(page, new RecommendListCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);

        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);

        // The title views are found inside the left title button layout rather than in the whole
        // activity.
        View titleLayout = findViewById(R.id.title_btn_left);
        ((TextView) titleLayout.findViewById(R.id.title_btn_left_one)).setText("多买优惠");

        ((TextView) titleLayout.findViewById(R.id.title_btn_left_one)).setVisibility(View.VISIBLE);


        adapter = new GoodsAdapter(goodsList);
        wrapperAdapter = new WrapperAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendItemClickListener(this));
        recyclerView.setAdapter(wrapperAdapter);

        // Set empty view
        recyclerView.setEmptyView(findViewById(R.id.empty_view));
        // Two spans give two goods per row.
        layoutManager = new GridLayoutManager(this, 2);
        // The span lookup reads the adapter back from the list, so setAdapter must run first;
        // before it, getAdapter returns null.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addItemDecoration(new GridSpacingDecoration(this, false));
        ActivityHelper.getInstance();
        // The first page is requested only after the adapter, layout manager and scroll listener
        // are in place.
        loadPage(1);


    }

}
