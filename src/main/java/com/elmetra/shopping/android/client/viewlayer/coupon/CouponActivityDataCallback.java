/*
 * Handles CouponActivity's single coupon request and hides the loading dialog either way. A result
 * with a non-null used list sets the message icon by badge count, hands each list to its tab and
 * rewrites the tab titles with totals.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponDataAll;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class CouponActivityDataCallback extends ApiCallback {
	final CouponActivity activity;

	CouponActivityDataCallback(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
	}

	@Override
	public final void onSuccess(BaseEntity arg0) {
		CouponDataAll couponDataAll = (CouponDataAll) arg0;
		LoadingDialogUtils.dismissLoading();
		if (couponDataAll != null) {
			if (couponDataAll.getUseds() != null) {
				activity.badgeCount = couponDataAll.getBadge();
				// A positive badge picks selector_personal_unmes; zero or below picks
				// selector_personal_message.
				if (activity.badgeCount > 0) {
					activity.messageIcon.setImageResource(R.drawable.selector_personal_unmes);
				} else {
					activity.messageIcon.setImageResource(R.drawable.selector_personal_message);
				}
				activity.unusedFragment.updateCoupons(couponDataAll.getNouseds());
				activity.usedFragment.updateCoupons(couponDataAll.getUseds());
				activity.expiredFragment.updateCoupons(couponDataAll.getInvalids());
				// These titles sit in a static array shared with the adapter, so with a total of 5
				// the first title ends in "(5)". notifyDataSetChanged on the indicator then makes
				// it redraw the tabs.
				CouponPagerAdapter.pageTitles[0] = "未使用" + "(" + couponDataAll.getNousedTotal() + ")";
				CouponPagerAdapter.pageTitles[1] = "已使用" + "(" + couponDataAll.getUsedTotal() + ")";
				CouponPagerAdapter.pageTitles[2] = "已过期" + "(" + couponDataAll.getInvalidTotal() + ")";
				activity.tabIndicator.notifyDataSetChanged();
			}
		}
	}
}
