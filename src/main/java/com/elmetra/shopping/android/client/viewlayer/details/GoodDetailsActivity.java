/*
 * The product details screen hosts three tabs (product, details, reviews) in a ViewPager with a
 * tab indicator. The back button finishes the activity. The share button fills ShareManager from
 * ProductFragment and opens a SharePopup, and DetailsShareCallback turns a type 1 share result
 * into loadProduct. After the view is attached, ShowPopupTask shows a guide popup.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.viewpagerindicator.TabPageIndicator;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.NewbeeGuideType;
import com.elmetra.shopping.android.client.widget.NewbeeGuidePopup;
import com.elmetra.shopping.android.client.widget.SharePopup;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built from uuid in onCreate; it stays null when the intent has no extras.
     */
    private String shareUrl;
    private String uuid;
    private String shareTitle;
    private String shareContent;
    /**
     * The empty default is overwritten from the extras, where getString yields null if the source
     * key is missing.
     */
    private String source = "";
    private RelativeLayout tipsLayout;
    private ImageButton knowButton;
    private Button backButton;
    private ImageButton shareButton;
    private ViewPager viewPager;
    private DetailsPagerAdapter pagerAdapter;
    private int currentPage;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Set to the first tab in onCreate; onClick reads the share title and image URL from it.
     */
    ProductFragment productFragment;
    /**
     * Created in onCreate and shown later by ShowPopupTask, which reads this field.
     */
    NewbeeGuidePopup coverPopup;

    /**
     * Sends shareOk with "1" and this product's uuid; it is called from DetailsShareCallback after
     * a share.
     */
    public final void loadProduct() {
        ShoppingApi.shareOk("1", this.uuid, new ProductDetailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //分享回调
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                // The share data is read at click time, so it reflects whatever ProductFragment
                // holds by then; the "content" value is passed on as the image URL.
                shareTitle = productFragment.getShareTitle();
                shareContent = productFragment.getShareContent();
                ShareManager.getInstance(this).setTitle("我在瓢虫汇发现了一个好东西，快来看看");
                ShareManager.getInstance(this).setSummary(shareTitle);
                ShareManager.getInstance(this).setImageUrl(shareContent);
                ShareManager.getInstance(this).setShareUrl(shareUrl);
                new SharePopup(this, this).showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each create builds its tabs anew below, so no fragment the system saved is restored.
        super.onCreate(null);
        setContentView(R.layout.activity_gooddetails);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
        knowButton = (ImageButton) findViewById(R.id.know_btn);
        ActivityHelper.getInstance();
        fragmentManager = getSupportFragmentManager();

        // Being offline only shows a toast; setup still goes on and the tabs are built.
        if (!isNetworkAvailable()) {
            showToast("请检查网络");
        }

        // Without extras, uuid stays null and all three fragments receive null.
        if (getIntent().getExtras() != null) {
            uuid = getIntent().getExtras().getString("uuid");
            source = getIntent().getExtras().getString("source");
            // For uuid "abc" the path handed to UrlBuilder.buildUrl is
            // "share/product?productUuid=abc&".
            shareUrl = UrlBuilder.buildUrl("share/product?productUuid=" + uuid + "&", this);
        }

        backButton = (Button) findViewById(R.id.back_btn);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        viewPager = (ViewPager) findViewById(R.id.fragment_viewpager);
        coverPopup = new NewbeeGuidePopup(this, NewbeeGuideType.PRODUCT, R.drawable.cover_product_bg, false);
        // Posting defers the popup until the view hierarchy is attached, since a popup needs an
        // attached window to show.
        viewPager.post(new ShowPopupTask(this));
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fragments = new ArrayList<>();
        currentPage = 0;

        // The order here fixes the tab order and must match the titles in DetailsPagerAdapter;
        // index 0 is cast back below.
        fragments.add(new ProductFragment(uuid, source));

        fragments.add(new ProductDetailFragment(uuid));

        fragments.add(new EvaluateFragment(uuid));

        // A limit equal to the tab count (3) keeps every tab alive, so swiping doesn't destroy and
        // reload a tab.
        viewPager.setOffscreenPageLimit(fragments.size());

        pagerAdapter = new DetailsPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The indicator is bound after the adapter is set because it builds its tabs from the
        // pager's adapter.
        indicator.setViewPager(viewPager);

        ActivityHelper.getInstance();
        viewPager.setCurrentItem(currentPage);
        productFragment = (ProductFragment) fragments.get(0);

        // The share callback is set last, once productFragment exists, so share results are sent
        // to this activity.
        ShareManager.getInstance(this).callback = new DetailsShareCallback(this);

    }
}
