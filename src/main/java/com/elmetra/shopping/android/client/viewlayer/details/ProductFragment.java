/*
 * Builds the product screen in onCreateView, then requests the product in onViewCreated with a
 * ProductLoadCallback; showProduct is where a loaded GoodsModel is applied to the views.
 * goodsModel stays null until then, and toggleFavorite and openSpecPopup both return early on
 * null, so taps before loading are ignored. In this file only showFavorite writes the favorite
 * flag, both from the loaded model and from ProductFavoriteCallback. The two purchase buttons
 * share ProductSpecClickListener and differ only in the Handler that receives the popup's choice.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.GoodsModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.ProductData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.SpecPopup;

/**
 * 商品页：商品图、名称、价格、销量和店铺，底部为收藏、加入购物车和立即购买。
 * 两个按键都先弹出 SpecPopup 选规格和数量，选好的结果经 Handler 送回。
 */
@SuppressLint("ValidFragment")
public final class ProductFragment extends BaseFragment {

    /**
     * Kept as a field because openSpecPopup anchors the popup to it.
     */
    View rootView;
    private ImageView productImage;
    private TextView nameText;
    private TextView priceText;
    private TextView salesText;
    private TextView storeText;
    TextView collectButton;
    /**
     * The product id, sent with every ShoppingApi call here and read by ProductAddCartHandler and
     * ProductBuyHandler.
     */
    final String uuid;
    /**
     * null until ProductLoadCallback has a product.
     */
    GoodsModel goodsModel;
    /**
     * Whether the logged-in customer keeps the product among the favourites ("isFavorite" 1).
     */
    boolean favorite;
    /**
     * Both start as empty strings, so the share getters return "" rather than null before loading.
     */
    private String shareTitle = "";
    private String shareContent = "";

    public ProductFragment(String uuid, String source) {
        this.uuid = uuid;
    }

    /**
     * The product name, "" until the product is loaded.
     */
    public final String getShareTitle() {
        return shareTitle;
    }

    /**
     * The main image url, "" until the product is loaded.
     */
    public final String getShareContent() {
        return shareContent;
    }

    /**
     * Price and spec come from the first stock entry, as SpecPopup preselects it.
     */
    final void showProduct(GoodsModel model) {
        goodsModel = model;
        // The views below are filled only from the parts of the data that are present; a missing
        // part leaves its views as laid out.
        ProductData data = model.getM();
        // isFavorite is compared as text, so any value other than "1", null included, shows the
        // product as not a favourite.
        showFavorite("1".equals(model.getIsFavorite()));
        if (data.getProductMain() != null) {
            shareTitle = data.getProductMain().getProductName();
            nameText.setText(data.getProductMain().getProductName());
            salesText.setText("销量 " + data.getProductMain().getSalesVolume());
            storeText.setText(data.getProductMain().getStoreName());
        }
        if (data.getProductStocks() != null && !data.getProductStocks().isEmpty()) {
            // An empty or missing stock list leaves the price text as laid out.
            priceText.setText("¥ " + PriceFormatter.formatFloat(data.getProductStocks().get(0).getPrice()));
        }
        if (data.getProductImage() != null) {
            // shareContent is set before the image load starts, so getShareContent returns the
            // image URL even if Glide fails. The placeholder and the error image are the same
            // drawable.
            shareContent = data.getProductImage().getMainImage();
            Glide.with(getActivity()).load(shareContent).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(productImage);
        }
    }

    final void showFavorite(boolean isFavorite) {
        // Keeping the flag and the label together here means toggleFavorite's next choice always
        // matches what the button shows.
        favorite = isFavorite;
        collectButton.setText(isFavorite ? "已收藏" : "收藏");
    }

    /**
     * Adds the product to the favourites, or removes it when it is one. Nothing happens before
     * the product is loaded.
     */
    final void toggleFavorite() {
        if (goodsModel == null) {
            return;
        }
        // ProductFavoriteCallback dismisses this dialog on both success and failure.
        LoadingDialogUtils.showLoading(getActivity());
        // The choice follows the current flag, which changes only when a request succeeds.
        if (favorite) {
            ShoppingApi.removeProductFavorite(uuid, new ProductFavoriteCallback(this, false));
        } else {
            ShoppingApi.addProductFavorite(uuid, new ProductFavoriteCallback(this, true));
        }
    }

    /**
     * Shows the spec popup; the handler receives the chosen number, skuNo, stockUuid and price.
     * Nothing happens before the product is loaded.
     */
    final void openSpecPopup(Handler handler) {
        if (goodsModel == null) {
            return;
        }
        // The popup gets the product data and reports the chosen number, skuNo, stockUuid and
        // price to handler. The handler decides whether the choice adds to the cart or goes to the
        // order screen.
        SpecPopup popup = new SpecPopup(getActivity(), handler, goodsModel.getM());
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds rootView to the container itself.
        rootView = inflater.inflate(R.layout.fragment_product, container, false);
        productImage = (ImageView) rootView.findViewById(R.id.product_img);
        nameText = (TextView) rootView.findViewById(R.id.product_name);
        priceText = (TextView) rootView.findViewById(R.id.product_price);
        salesText = (TextView) rootView.findViewById(R.id.product_sales);
        storeText = (TextView) rootView.findViewById(R.id.product_store);
        collectButton = (TextView) rootView.findViewById(R.id.product_collect_btn);
        collectButton.setOnClickListener(new ProductFavoriteClickListener(this));
        // Each button gets its own listener and a fresh handler. The handlers are created here on
        // the main thread, so their messages are handled on the main looper.
        rootView.findViewById(R.id.add_cart_btn).setOnClickListener(new ProductSpecClickListener(this, new ProductAddCartHandler(this)));
        rootView.findViewById(R.id.buy_now_btn).setOnClickListener(new ProductSpecClickListener(this, new ProductBuyHandler(this)));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after the views exist, because showProduct writes to them.
        ShoppingApi.getProductDetail(uuid, new ProductLoadCallback(this));
    }
}
