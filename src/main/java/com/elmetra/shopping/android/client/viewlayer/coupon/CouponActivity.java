/*
 * Shows the user's coupons in three swipeable tabs, each a CouponListFragment given type 0, 1 or
 * 2, with a TabPageIndicator drawing its titles from CouponPagerAdapter.pageTitles. One
 * ShoppingApi.getCoupons request fills all three tabs at once. Its CouponActivityDataCallback
 * reads the three fragments, messageIcon and tabIndicator from this activity's fields and writes
 * the lists, the badge icon and the tab totals into them. Tapping the title bar's message icon
 * opens the order notices.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.viewpagerindicator.TabPageIndicator;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity {
	private ViewPager viewPager;
	CouponListFragment unusedFragment;
	CouponListFragment usedFragment;
	CouponListFragment expiredFragment;
	int badgeCount;
	ImageView messageIcon;
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	private CouponPagerAdapter pagerAdapter;
	private int currentPage;
	TabPageIndicator tabIndicator;

	@Override
	protected void onCreate(Bundle arg0) {
		// Each create builds its tabs anew below, so no fragment the system saved is restored.
		super.onCreate(null);
		setContentView(R.layout.activity_coupon);
		fragmentManager = getSupportFragmentManager();

		LoadingDialogUtils.showLoading(this);
		// The loading dialog shown above stays up until the callback dismisses it, on success or
		// on failure.
		ShoppingApi.getCoupons(new CouponActivityDataCallback(this));

		viewPager = (ViewPager) findViewById(R.id.coupon_fragment_viewpager);
		View rightLayout = findViewById(R.id.title_btn_right);
		messageIcon = (ImageView) rightLayout.findViewById(R.id.title_btn_right_two);
		messageIcon.setOnClickListener(new OrderNoticeClickListener(this));

		// The list order must match the pageTitles order, because the adapter serves fragments and
		// titles by the same position.
		fragments = new ArrayList<Fragment>();
		currentPage = 0;
		unusedFragment = new CouponListFragment(0);
		usedFragment = new CouponListFragment(1);
		expiredFragment = new CouponListFragment(2);
		fragments.add(unusedFragment);
		fragments.add(usedFragment);
		fragments.add(expiredFragment);

		// A limit equal to the tab count keeps all three fragments attached once they are created,
		// so the single data callback can fill tabs the user has not opened yet.
		viewPager.setOffscreenPageLimit(fragments.size());
		pagerAdapter = new CouponPagerAdapter(fragmentManager, fragments);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.coupon_indicator);
		tabIndicator.setViewPager(viewPager);

		viewPager.setCurrentItem(currentPage);
	}
}
