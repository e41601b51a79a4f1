/*
 * Shows the goods of one promotion in a two-column grid that loads further pages as the user
 * scrolls. onCreate reads the promotion id and title from the launching intent, wires goodsList
 * through GoodsAdapter and WrapperAdapter into the RecyclerView, and requests page 1. The
 * package-private fields are shared state: GoodsListCallback appends to goodsList and updates the
 * counters, LoadMoreScrollListener reads them to pick the next page, and GoodsClickListener
 * indexes goodsList by position.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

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
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use simple layout RecycleView
 */

public class ProListDataActivity extends BaseActivity {

    private GridLayoutManager layoutManager;

    private GoodsAdapter goodsAdapter;

    /**
     * Auto load more about
     **/
    WrapperAdapter wrapperAdapter;
    /**
     * Paging counters: loadedCount mirrors the size of goodsList, while totalCount and currentPage
     * come from the last successful page reply; all stay 0 until then.
     */
    int loadedCount = 0;
    int totalCount = 0;
    int currentPage = 0;

    // 上一页面传过来的值

    String promotionId = "";
    /**
     * Default title, used when the intent carries no extras.
     */
    String promotionName = "促销活动";


    List<Goods> goodsList = new ArrayList<>();
    RecyclerViewEmptySupport recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);

        if (getIntent().getExtras() != null) {
            promotionId = getIntent().getExtras().getString("promotionId");
            promotionName = getIntent().getExtras().getString("promotionName");
        }

        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);

        View viewById = findViewById(R.id.title_btn_left);
        ((TextView) viewById.findViewById(R.id.title_btn_left_one)).setText(promotionName + "");
        ((TextView) viewById.findViewById(R.id.title_btn_left_one)).setVisibility(View.VISIBLE);

        goodsAdapter = new GoodsAdapter(goodsList);
        wrapperAdapter = new WrapperAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new GoodsClickListener(this));



        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setEmptyView(findViewById(R.id.empty_view));

        layoutManager = new GridLayoutManager(this, 2);
        // The lookup is built from the wrapper adapter rather than GoodsAdapter, so it works on
        // the same positions the RecyclerView lays out.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, false));

        ActivityHelper.init();
        initBaseView();
        loadPage(1);
    }

    public final void loadPage(int page) {
        ShoppingApi.getPromotionProducts(promotionId, page, new GoodsListCallback(this));
    }

    /**
     * Created when the activity object is constructed, before onCreate runs, so it already exists
     * when addOnScrollListener registers it.
     */
    private EndlessScrollListener scrollListener = new LoadMoreScrollListener(this);
}
