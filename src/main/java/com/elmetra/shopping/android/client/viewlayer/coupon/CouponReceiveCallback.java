/*
 * Reports the result of claiming one coupon from CouponFragment. It hides the loading dialog and
 * shows a toast chosen by error code. Codes 1008 and 1035 each get their own message, and code 0
 * marks the row at position as collected and redraws the list.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class CouponReceiveCallback extends ApiCallback<BaseEntity> {
	final CouponFragment fragment;
	final String couponContent;
	final int position;

	CouponReceiveCallback(CouponFragment fragment, String couponContent, int position) {
		this.fragment = fragment;
		this.couponContent = couponContent;
		this.position = position;
	}

	@Override
	public final void onFailure() {
		LoadingDialogUtils.dismissLoading();
		fragment.showToast("很遗憾优惠劵领取失败了，下次一定会成功");
	}

	@Override
	public final void onSuccess(BaseEntity arg0) {
		LoadingDialogUtils.dismissLoading();
		if (arg0 != null && arg0.getError() == 0) {
			fragment.showToast("成功领取了" + couponContent + "优惠劵");
			((CouponData) fragment.coupons.get(position)).setCollect(true);
			fragment.wrapperAdapter.notifyDataSetChanged();
		} else if (arg0 != null && arg0.getError() == 1008) {
			fragment.showToast("不要太贪心哦，您已领取过此优惠劵");
		} else if (arg0 != null && arg0.getError() == 1035) {
			fragment.showToast("很遗憾优惠券领取失败了，优惠券已失效");
		} else {
			// A null result, or any code other than 0, 1008 and 1035, gets the same toast as
			// onFailure.
			fragment.showToast("很遗憾优惠劵领取失败了，下次一定会成功");
		}
	}
}
