/*
 * Hosts the order list screen: a ViewPager of five OrderListFragment tabs, one per order status,
 * under a TabPageIndicator. The first tab has a null status and is the only one given a badge
 * listener, so only its loads update the title's message icon. The pager keeps every tab alive off
 * screen, and each fragment reloads its orders whenever it becomes visible.
 */
package com.elmetra.shopping.android.client.viewlayer.orderlist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.viewpagerindicator.TabPageIndicator;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

import java.util.ArrayList;

/**
 * 带有刷新加载控件的订单界面
 */
public class OrderListActivity extends BaseActivity {

	private ViewPager viewPager;
	private FragmentManager fragmentManager;
	private ArrayList<BaseFragment> orderFragments;
	private OrderPagerAdapter pagerAdapter;
	private int currentPage;
	/**
	 * Package-private so that OrderBadgeListener can swap its image.
	 */
	ImageView messageIcon;
	/**
	 * Last badge count reported by the all-orders tab.
	 */
	int badgeCount;
	private OrderListFragment allOrderFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each create builds its tabs anew below, so no fragment the system saved is restored.
		super.onCreate(null);
		setContentView(R.layout.activity_order_list);
		fragmentManager = getSupportFragmentManager();
		viewPager = (ViewPager) findViewById(R.id.order_fragment_viewpager);
		// The message icon is nested inside the view of the title bar's right button.
		messageIcon = (ImageView) findViewById(R.id.title_btn_right).findViewById(
				R.id.title_btn_right_two);
		
		messageIcon.setOnClickListener(new NoticeClickListener(this));

		orderFragments = new ArrayList<BaseFragment>();

		/* 设置初始页 */
		currentPage = 0;

		/* 初始化订单界面*/
		//全部
		allOrderFragment = new OrderListFragment(null);
		orderFragments.add(allOrderFragment);
		//待付款
		orderFragments.add(new OrderListFragment("1"));
		//待发货
		orderFragments.add(new OrderListFragment("2"));
		//待收货
		orderFragments.add(new OrderListFragment("3"));
		//待评价
		orderFragments.add(new OrderListFragment("4"));
		
		/* 设置缓存界面数目 */
		viewPager.setOffscreenPageLimit(orderFragments.size());
		// The adapter receives the same list, so the order of the tabs here fixes the order of the
		// titles in OrderPagerAdapter.
		pagerAdapter = new OrderPagerAdapter(fragmentManager, orderFragments);
		viewPager.setAdapter(pagerAdapter);

		TabPageIndicator mTitleIndicator = (TabPageIndicator) findViewById(R.id.order_indicator);
		mTitleIndicator.setViewPager(viewPager);
		mTitleIndicator.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setCurrentItem(currentPage);
		// OrderListCallback calls badgeListener without a null check for the null-status tab, so
		// the listener must be set before that tab's first reply arrives.
		allOrderFragment.setBadgeListener(new OrderBadgeListener(this));


	}

}
