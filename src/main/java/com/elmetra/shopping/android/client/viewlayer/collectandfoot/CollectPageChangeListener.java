/*
 * Shows the title's right-hand button only while page 0, the product tab, is selected, because
 * that button toggles the product list's edit mode. The scroll callbacks do nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.support.v4.view.ViewPager;
import android.view.View;

final class CollectPageChangeListener implements ViewPager.OnPageChangeListener {

	final UserCollectActivity activity;
	CollectPageChangeListener(UserCollectActivity ca){
		activity = ca;
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if(position == 0){
			activity.titleRightView.setVisibility(View.VISIBLE);
		}else{
			activity.titleRightView.setVisibility(View.GONE);
		}

	}

}
