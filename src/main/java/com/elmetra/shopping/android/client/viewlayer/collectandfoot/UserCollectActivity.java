/*
 * Shows favorite products and favorite stores as two tabs in a ViewPager driven by a
 * TabPageIndicator. onCreate builds both fragments and connects the title button, page changes,
 * action text and count changes to the listener classes, which reach this activity's
 * package-private fields. onResume requests the favorites each time the screen comes back, and
 * CollectDataCallback fills both tabs and retitles them.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.viewlayer.store.StoreListFragment;

import java.util.ArrayList;

public class UserCollectActivity extends BaseActivity {
	/**
	 * Package-private so CollectClickListener and CollectDataCallback can reach these fields
	 * directly.
	 */
	CollectFragment productList;
	StoreListFragment storeList;
	private ViewPager viewPager;
	private FragmentManager fragmentManager;
	TabPageIndicator indicator;
	View titleRightView;
	TextView titleRightText;

	private ArrayList<BaseFragment> fragments;
	private int currentPage;

	private CollectPagerAdapter pagerAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each create builds its tabs anew below, so no fragment the system saved is restored.
		super.onCreate(null);
		setContentView(R.layout.layout_collection);

		fragmentManager = getSupportFragmentManager();

		productList = new CollectFragment();
		storeList = new StoreListFragment(false);
		viewPager = (ViewPager) findViewById(R.id.collect_fragment_viewpager);
		titleRightView = findViewById(R.id.title_btn_right);
		titleRightText = (TextView) titleRightView.findViewById(R.id.title_btn_right_one);
		titleRightText.setOnClickListener(new CollectClickListener(this));

		fragments = new ArrayList<BaseFragment>();
		currentPage = 0;

		fragments.add(productList);
		fragments.add(storeList);

		// With two pages, a limit of two keeps both fragments alive while the other tab is shown.
		viewPager.setOffscreenPageLimit(fragments.size());
		pagerAdapter = new CollectPagerAdapter(fragmentManager, fragments);
		viewPager.setAdapter(pagerAdapter);
		
        indicator = (TabPageIndicator) findViewById(R.id.collect_indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new CollectPageChangeListener(this));
        
		viewPager.setCurrentItem(currentPage);
		productList.setActionListener(new CollectTitleCallback(this));
		productList.setCountListener(new CollectCountCallback(this));
		pagerAdapter = new CollectPagerAdapter(fragmentManager, fragments);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// CollectDataCallback dismisses the dialog shown next, on success and on failure alike.
		ShoppingApi.getFavoriteStores(new CollectDataCallback(this));
		LoadingDialogUtils.showLoading(this);
	}
}
