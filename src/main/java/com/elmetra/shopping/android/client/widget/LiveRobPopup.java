/*
 * Full-screen popup that shows a two-column grid of goods for one live uuid. The constructor
 * inflates the views and starts ShoppingApi.getLiveProducts. LiveGoodsCallback later hides the
 * spinner, fills goods and calls setupRecycler, so the grid exists only after the request returns.
 * Item taps go through LiveRobItemClickListener, which reads selectMode, selectListener, context
 * and goods from this class.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.goods.GoodsAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.Goods;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LiveRobPopup extends PopupWindow {
    OnProductPicSelectedListener selectListener;
    /**
     * Filled by LiveGoodsCallback, then read by the adapter and by the item click listener.
     */
    List<Goods> goods = new ArrayList<>();
    Context context;
    /**
     * When true, an item tap picks a picture instead of opening details. Only the constructor sets
     * it.
     */
    boolean selectMode;
    CircularProgressView loadingView;
    private View rootView;
    private ImageButton closeButton;
    private RecyclerViewEmptySupport recyclerView;
    private WrapperAdapter wrapperAdapter;
    private GridLayoutManager layoutManager;
    private GoodsAdapter adapter;

    public LiveRobPopup(Context context, String liveUuid, boolean selectMode) {
        super(context);
        this.context = context;
        this.selectMode = selectMode;
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_live_rob, null);
        closeButton = (ImageButton) rootView.findViewById(R.id.dis_btn);
        recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.rob_recycler);
        loadingView = (CircularProgressView) rootView.findViewById(R.id.loading_view);
        closeButton.setOnClickListener(new LiveRobDismissClickListener(this));
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Runs last, after the views exist, because the callback touches loadingView and the
        // recycler view.
        ShoppingApi.getLiveProducts(liveUuid, new LiveGoodsCallback(this));
    }

    /**
     * Builds a fresh adapter stack on each call: a GoodsAdapter wrapped by a WrapperAdapter, a
     * 2-span grid whose span lookup receives the wrapper and the span count, and a spacing
     * decoration.
     */
    public final void setupRecycler() {
        adapter = new GoodsAdapter(goods);
        wrapperAdapter = new WrapperAdapter(adapter);
        // An empty goods list gets no footer row.
        if (goods.size() > 0)
            wrapperAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.rob_foot, null));
        adapter.setOnItemClickListener(new LiveRobItemClickListener(this));
        recyclerView.setEmptyView(rootView.findViewById(R.id.recycler_empty_view));
        recyclerView.setAdapter(wrapperAdapter);
        layoutManager = new GridLayoutManager(context, 2);
        // Reads the wrapper back from the recycler view, so the span lookup sees the footer when
        // it sizes spans.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(context));
    }

    public final void setSelectListener(OnProductPicSelectedListener selectListener) {
        this.selectListener = selectListener;
    }
}
