/*
 * Lists the goods of one category in a paged grid with two columns. onCreate reads the category
 * uuid and name from the launching intent, shows the name as the title and requests page 1.
 * FirstPageLoadCallback then calls showGoods to build the adapters and stores the paging counters.
 * When EndlessScrollListener fires, LoadMoreScrollListener asks for page nowPage + 1, and
 * NextPageLoadCallback appends to goodsList and updates the counters. Fields without access
 * modifiers are the state these package classes read and write.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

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

public class CategoryListActivity extends BaseActivity {

    RecyclerViewEmptySupport recyclerView; // 适配无数据显示的组件
    private GoodsAdapter goodsAdapter; // 商品列表的 adapter
    WrapperAdapter wrapperAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Number of goods loaded so far; compared with totalNum to decide whether another page exists.
     */
    int goodsCount = 0;
    int totalNum = 0;
    /**
     * Last page number the server reported; the next request asks for this plus one.
     */
    int nowPage = 0;
    /**
     * FirstPageLoadCallback replaces this list with page 1 and passes it to showGoods;
     * NextPageLoadCallback appends to the same list.
     */
    List<Goods> goodsList = new ArrayList<>();
    String categoryUuid = "";
    String categoryName = "";
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);

        if (getIntent() != null) {
            categoryUuid = getIntent().getExtras().getString("uuid");
            categoryName = getIntent().getExtras().getString("name");
        }

        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
        recyclerView.setEmptyView(findViewById(R.id.empty_view));  // 设置空白时显示的view
        View titleView = findViewById(R.id.title_btn_left);
        titleText = (TextView) titleView.findViewById(R.id.title_btn_left_one);
        // Concatenating with "" turns a missing name into the text "null" instead of passing null
        // to setText.
        titleText.setText("" + categoryName);
        titleText.setVisibility(View.VISIBLE);

        ActivityHelper.init();

        ShoppingApi.getCategoryProducts(categoryUuid, 1, new FirstPageLoadCallback(this));

    }

    public final void showGoods(List<Goods> data) {
        goodsAdapter = new GoodsAdapter(data);
        // The RecyclerView holds this wrapper rather than goodsAdapter. The span lookup and later
        // notifyDataSetChanged calls therefore go through the wrapper.
        wrapperAdapter = new WrapperAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new GoodsItemClickListener(this, data));

        recyclerView.setAdapter(wrapperAdapter);

        // Replaces the empty view set in onCreate with the same view, now with text, shown when
        // the list has no goods.
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText("即将上线");
        recyclerView.setEmptyView(emptyView); // 显示空白内容
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The lookup gets the wrapper and the span count (2) to decide how many columns each row
        // spans.
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, false));

        // 为 RecyclerView 设置分页加载监听
        recyclerView.addOnScrollListener(loadMoreListener);
    }


    /**
     * Created at field initialization, before onCreate, so it already exists when showGoods adds
     * it; showGoods adds it each time it runs.
     */
    private EndlessScrollListener loadMoreListener = new LoadMoreScrollListener(this);
}
