/*
 * Fills a store information screen from a StoreDetails object passed as the "storeDetails"
 * serializable extra: icon, name, location, company name, optional promise, phone and mobile rows,
 * and a grid of service tags. Rows whose value is empty are hidden, and the tag grid's height is
 * set from how many tags apply. Clicks on the code row go to CodeLayoutClickListener. Without the
 * extra, the screen shows a failure toast and finishes.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.store.StoreTagAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreDetails;
import com.elmetra.shopping.android.client.utils.AppUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Show store infomation
 *
 */

public class StoreInfoActivity extends BaseActivity {

    /**
     * Set only when the extra is present; the views are looked up only in that same branch.
     */
    StoreDetails storeDetails;
    private ImageView storeImage;
    private TextView nameText;
    private TextView locationText;
    private TextView keeperText;
    private TextView promiseText;
    private TextView telText;
    private TextView mobileText;
    private RelativeLayout promiseLayout;
    private RelativeLayout telLayout;
    private RelativeLayout mobileLayout;
    private RelativeLayout codeLayout;
    private RecyclerView tagRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_info);

        // Each step is null-checked, so a missing intent, extras bundle or entry all fall to the
        // toast-and-finish branch.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("storeDetails") != null) {
            storeDetails = (StoreDetails) getIntent().getExtras().getSerializable("storeDetails");

            storeImage = (ImageView) findViewById(R.id.store_img);
            nameText = (TextView) findViewById(R.id.store_name);
            locationText = (TextView) findViewById(R.id.store_loction);
            keeperText = (TextView) findViewById(R.id.store_keeper);
            promiseText = (TextView) findViewById(R.id.store_promise);
            promiseLayout = (RelativeLayout) findViewById(R.id.promise_layout);
            telText = (TextView) findViewById(R.id.store_tel);
            telLayout = (RelativeLayout) findViewById(R.id.tel_layout);
            mobileText = (TextView) findViewById(R.id.store_moble);
            mobileLayout = (RelativeLayout) findViewById(R.id.moble_layout);
            codeLayout = (RelativeLayout) findViewById(R.id.code_layout);
            tagRecycler = (RecyclerView) findViewById(R.id.store_tag_recycler);

            // No placeholder is set; the error drawable is used only if loading fails.
            Glide.with(this).load(storeDetails.getStoreIcon()).error(R.drawable.good_small_nor).into(storeImage);
            nameText.setText("" + storeDetails.getStoreName());
            String location = storeDetails.getLocation();
            // An empty or null location becomes "", so the text reads 所在地: alone instead of
            // 所在地:null.
            if (TextUtils.isEmpty(location)) {
                location = "";
            }
            locationText.setText("所在地:" + location);
            keeperText.setText("" + storeDetails.getCompanyName());
            String promise = storeDetails.getPromise();
            // The promise, phone and mobile rows each hide when their value is empty and otherwise
            // show it.
            if (TextUtils.isEmpty(promise)) {
                promiseLayout.setVisibility(View.GONE);
            } else {
                promiseText.setText("店铺承诺:" + promise);
            }

            String tel = storeDetails.getTel();
            if (TextUtils.isEmpty(tel)) {
                telLayout.setVisibility(View.GONE);
            } else {
                telText.setText(tel);
            }
            String mobile = storeDetails.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                mobileLayout.setVisibility(View.GONE);
            } else {
                mobileText.setText(mobile);
            }

            // Tag codes 1 to 4 are added in a fixed order, one for each service flag that is not
            // 0; StoreTagAdapter receives these codes.
            List<Integer> tags = new ArrayList<>();
            if (storeDetails.getIs7DayBack() != 0) {
                tags.add(1);
            }
            if (storeDetails.getIs3DayBack() != 0) {
                tags.add(2);
            }
            if (storeDetails.getIsAllBack() != 0) {
                tags.add(3);
            }
            if (storeDetails.getIsFreeRepair() != 0) {
                tags.add(4);
            }

            // Height follows the two-column grid: 3 or 4 tags need two rows of the store_info_48dp
            // dimension, and 1 or 2 tags need one row; with 0 tags the size is left alone and the
            // view is hidden below.
            if (tags.size() > 2) {
                ViewGroup.LayoutParams layoutParams = tagRecycler.getLayoutParams();
                // Width is set to the full screen width in both sized cases.
                layoutParams.width = AppUtils.getScreenWidth();
                layoutParams.height = (int) getResources().getDimension(R.dimen.store_info_48dp) * 2;
                tagRecycler.setLayoutParams(layoutParams);
            } else if (tags.size() <= 2 && tags.size() > 0) {
                ViewGroup.LayoutParams layoutParams = tagRecycler.getLayoutParams();
                layoutParams.width = AppUtils.getScreenWidth();
                layoutParams.height = (int) getResources().getDimension(R.dimen.store_info_48dp);
                tagRecycler.setLayoutParams(layoutParams);
            }

            if (tags.size() > 0) {
                StoreTagAdapter storeTagAdapter = new StoreTagAdapter(tags);
                tagRecycler.setAdapter(storeTagAdapter);
                // Two columns here match the row count used for the height above.
                tagRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                tagRecycler.setVisibility(View.GONE);
            }
            tagRecycler.setFocusable(false);

            codeLayout.setOnClickListener(new CodeLayoutClickListener(this));

        } else {
            // Leaves the screen when the details are missing, since every view above depends on
            // them.
            showToast("数据加载失败");
            finish();
        }
    }
}
