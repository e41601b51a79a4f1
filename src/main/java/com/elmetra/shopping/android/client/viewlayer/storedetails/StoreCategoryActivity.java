/*
 * Lists the products of one store category in a two-column grid that loads more pages as the user
 * scrolls. readIntent takes the category, store and title from the intent, shows a loading dialog
 * and requests page 1. StoreCategoryCallback stores that page and the paging counters, then calls
 * setupRecyclerView to build the adapters and attach StoreCategoryScrollListener. The listener
 * compares loadedCount with totalCount and fetches the next page through
 * StoreCategoryLoadMoreCallback, which appends to products. The callbacks and listeners read and
 * write the package-private fields directly, and onNewIntent restarts the whole flow for a new
 * category.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.store.GoodsAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.DetailsProduct;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryActivity extends BaseActivity {

    RecyclerViewEmptySupport recyclerView;
    private TextView titleText;
    private GoodsAdapter productAdapter;
    private GridLayoutManager layoutManager;
    WrapperAdapter wrapperAdapter;

    String storeUuid;
    String categoryUuid = "";
    String categoryName = "";

    /**
     * Paging state written by both callbacks and read by the scroll listener: loadedCount mirrors
     * products.size(), while totalCount and currentPage come from the server's page info.
     */
    int loadedCount = 0;
    int totalCount = 0;
    int currentPage = 0;
    List<StoreCategoryModel.Data> categories = new ArrayList<>();
    List<DetailsProduct> products = new ArrayList<>();
    /**
     * Assumes the intent carries extras, because getExtras() is dereferenced without a check; each
     * call starts a fresh page-1 load.
     */
    private void readIntent(Intent intent) {
        categoryUuid = intent.getExtras().getString("uuid");
        categoryName = intent.getExtras().getString("name");
        storeUuid = intent.getExtras().getString("storeUuid");
        categories = (List<StoreCategoryModel.Data>) intent.getExtras().getSerializable("datas");
        // Concatenation turns a missing name into the text "null" rather than throwing.
        titleText.setText("" + categoryName);
        LoadingDialogUtils.showLoading(this);
        ShoppingApi.getStoreProducts(storeUuid, categoryUuid, 1, new StoreCategoryCallback(this));
    }

    /**
     * Runs after each successful first-page load and builds new adapters around the current
     * products list, so the grid shows exactly that list.
     */
    public final void setupRecyclerView() {
        productAdapter = new GoodsAdapter(products);
        wrapperAdapter = new WrapperAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new ProductClickListener(this));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setEmptyView(findViewById(R.id.empty_view));

        layoutManager = new GridLayoutManager(StoreCategoryActivity.this, 2);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Removing before adding keeps a single registration of the listener when this method runs
        // again.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_details);

        ActivityHelper.getInstance();

        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
        // Added once here: setupRecyclerView runs again for each new intent.
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, false));

        titleText = ((TextView) findViewById(R.id.title_btn_left).findViewById(R.id.title_btn_left_one));
        titleText.setVisibility(View.VISIBLE);
        findViewById(R.id.title_btn_right).setVisibility(View.GONE);

        // Only warns; the load below still goes ahead.
        if (!isNetworkAvailable()) {
            showToast("请检查网络");
        }
        if (getIntent() != null) {
            readIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }


    /**
     * Field initializers run during construction, so this listener exists before any callback
     * calls setupRecyclerView.
     */
    private EndlessScrollListener scrollListener = new StoreCategoryScrollListener(this);
}
