/*
 * Shows a store's home page: a header with the store's images, name, product count, service tags
 * and collect button sits above a two-column product grid that pages in more items on scroll.
 * onCreate reads the store uuid and title, prepares the guide popup and share button, and requests
 * the store's categories. Each onResume shows a loading dialog and requests product page 1 through
 * StoreProductListCallback. setupHeader builds the adapters and header from fields that must
 * already be set, above all storeDetails, which it dereferences without a check. toggleCollect
 * sends an add or remove request based on collectState.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.store.GoodsAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.DetailsProduct;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreDetails;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.NewbeeGuideType;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;
import com.elmetra.shopping.android.client.widget.NewbeeGuidePopup;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHeaderUtils;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsActivity extends BaseActivity {

    RecyclerViewEmptySupport recyclerView;
    /**
     * Guide popup for the store page, built in onCreate before CoverGuideRunnable is posted.
     */
    NewbeeGuidePopup bannerHelper;
    private TextView storeNameText;
    private ImageView shareView;
    private GoodsAdapter productAdapter;
    private GridLayoutManager layoutManager;
    WrapperAdapter wrapperAdapter;

    /**
     * Read from the "uuid" extra and passed to every store request made in this class.
     */
    String storeUuid = "";
    /**
     * title fills the title bar and storeName fills the header; either prints "null" if it is null
     * when setupHeader runs.
     */
    String title = "";
    String storeName = "";

    private View  headerView;
    private ImageView bgImage;
    private ImageView storeImage;
    private TextView  goodsCountText;
    private ImageView bannerImage;

    /**
     * Values setupHeader reads to fill the header; they must be assigned before it runs.
     */
    String bannerUrl;
    String storeIconUrl;
    String storeBgUrl;
    int goodsCount;
    /**
     * 1 means the store is collected; setupHeader and toggleCollect both treat any other value as
     * not collected.
     */
    int collectState;
    Button collectButton;
    StoreDetails storeDetails;

    int loadedCount = 0;
    int totalCount = 0;
    int currentPage = 0;
    List<StoreCategoryModel.Data> categories = new ArrayList<>();
    List<DetailsProduct> products = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);

        ActivityHelper.getInstance();
        if (!isNetworkAvailable()) {
            showToast("请检查网络");
        }

        if (getIntent() != null) {
            // Assumes extras are present, because getExtras() is dereferenced without a check.
            storeUuid = getIntent().getExtras().getString("uuid");
            title = getIntent().getExtras().getString("name");
        }
        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, true));

        bannerHelper = new NewbeeGuidePopup(this, NewbeeGuideType.STORE, R.drawable.cover_store_bg, true);

        // post queues CoverGuideRunnable on the view's message queue, so it runs after onCreate
        // returns rather than inside it.
        recyclerView.post(new CoverGuideRunnable(this));

        storeNameText = ((TextView) findViewById(R.id.title_btn_left).findViewById(R.id.title_btn_left_one));
        storeNameText.setVisibility(View.VISIBLE);
        shareView = ((ImageView) findViewById(R.id.title_btn_right).findViewById(R.id.title_btn_right_two));
        shareView.setOnClickListener(new ShareClickListener(this));
        // The product list is requested in onResume, not here.
        ShoppingApi.getStoreCategories(storeUuid, new StoreCategoriesCallback(this));
    }

    /**
     * Builds new adapters around the current products list and a new header each time it runs, so
     * repeated calls replace the previous grid setup.
     */
    public final void setupHeader() {
        storeNameText.setText("" + title);
        productAdapter = new GoodsAdapter(products);
        wrapperAdapter = new WrapperAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new StoreProductClickListener(this));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setEmptyView(findViewById(R.id.empty_view));

        /*
         * Head view
         */
        RecyclerViewEmptySupport recyclerViewEmptySupport = recyclerView;
        // The header is inflated without a parent and attached to the grid later by
        // RecyclerViewHeaderUtils.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_store_details, null);
        bgImage = (ImageView) headerView.findViewById(R.id.store_bg);
        storeImage = (ImageView) headerView.findViewById(R.id.store_img);
        bannerImage = (ImageView) headerView.findViewById(R.id.store_banner_img);
        goodsCountText = (TextView) headerView.findViewById(R.id.store_goods_total);
        collectButton = (Button) headerView.findViewById(R.id.store_collect_btn);
        ActivityHelper.getInstance();
        ((TextView) headerView.findViewById(R.id.store_name_text)).setText("" + storeName);
        // The banner is made visible only for a non-empty URL; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(bannerUrl)) {
            bannerImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(bannerUrl).placeholder(R.drawable.store_pro_nor).error(R.drawable.store_pro_nor).into(bannerImage);
        }
        // For example, goodsCount 12 shows 全部商品(12).
        goodsCountText.setText("全部商品(" + goodsCount + ")");
        Glide.with(this).load(storeIconUrl).placeholder(R.drawable.img_no).error(R.drawable.img_no).into(storeImage);
        Glide.with(this).load(storeBgUrl).placeholder(R.drawable.store_big_nor).error(R.drawable.store_big_nor).into(bgImage);
        storeImage.setOnClickListener(new StoreImageClickListener(this));

        // Each service flag equal to 0 hides its tag; any other value leaves the tag as laid out.
        if (storeDetails.getIs7DayBack() == 0) {
            headerView.findViewById(R.id.store_tag_1).setVisibility(View.GONE);
        }
        if (storeDetails.getIs3DayBack() == 0) {
            headerView.findViewById(R.id.store_tag_2).setVisibility(View.GONE);
        }
        if (storeDetails.getIsAllBack() == 0) {
            headerView.findViewById(R.id.store_tag_3).setVisibility(View.GONE);
        }
        if (storeDetails.getIsFreeRepair() == 0) {
            headerView.findViewById(R.id.store_tag_4).setVisibility(View.GONE);
        }
        // The contact tag is hidden only when both phone fields are empty.
        if (TextUtils.isEmpty(storeDetails.getTel()) && TextUtils.isEmpty(storeDetails.getMobile())) {
            headerView.findViewById(R.id.store_tag_5).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(storeDetails.getPromise())) {
            headerView.findViewById(R.id.store_tag_6).setVisibility(View.GONE);
        }

        collectState = storeDetails.getIsCollect();
        // Button style and text follow collectState, so the next toggleCollect call matches what
        // the user sees.
        if (collectState == 1) {
            collectButton.setBackgroundResource(R.drawable.store_collect_bg);
            collectButton.setText("已收藏");
        } else {
            collectButton.setBackgroundResource(R.drawable.store_no_collect_bg);
            collectButton.setText("收藏");
        }
        collectButton.setOnClickListener(new CollectClickListener(this));

        RecyclerViewHeaderUtils.setHeaderView(recyclerViewEmptySupport, headerView);

        layoutManager = new GridLayoutManager(StoreDetailsActivity.this, 2);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Removing first keeps a single registration when setupHeader runs again.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Runs on every resume, so returning to this screen reloads page 1 of the products.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoadingDialogUtils.showLoading(this);
        ShoppingApi.getStoreProductList(storeUuid, 1, new StoreProductListCallback(this));
    }

    /**
     * Adds or removes the store from the favorites, depending on the current collect state.
     *
     */
    public final void toggleCollect() {
        LoadingDialogUtils.showLoading(this);
        // collectState 1 sends a remove request; 0 or any other value sends an add request.
        if (collectState == 1) {
            ShoppingApi.removeStoreFavorite(storeUuid, new RemoveFavoriteCallback(this));
        } else {
            ShoppingApi.addStoreFavorite(storeUuid, new AddFavoriteCallback(this));
        }
    }

    /**
     * Created during construction, so it exists before setupHeader first registers it.
     */
    private EndlessScrollListener scrollListener = new StoreDetailsScrollListener(this);
}
