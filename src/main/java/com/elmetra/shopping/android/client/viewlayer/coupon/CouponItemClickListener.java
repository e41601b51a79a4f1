/*
 * Handles the claim button in a claimable coupon row. With no stored login info it opens the login
 * screen; otherwise it sends that coupon's uuid to ShoppingApi.addCoupon while a loading dialog is
 * shown.
 */
package com.elmetra.shopping.android.client.viewlayer.coupon;

import android.content.Intent;
import android.text.TextUtils;

import com.elmetra.shopping.android.client.adapter.order.HomeCouponListener;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;

final class CouponItemClickListener implements HomeCouponListener {
	final CouponFragment fragment;

	CouponItemClickListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onUseClick(int position) {
		// TextUtils.isEmpty treats null and an empty string alike, so either one sends the user to
		// log in.
		if (TextUtils.isEmpty(PrefsUtils.getLoginInfo(this.fragment.getActivity()))) {
			Intent intent = new Intent(this.fragment.getActivity(), LoginAndRegisterActivity.class);
			this.fragment.startActivity(intent);
		} else {
			String id = ((CouponData) this.fragment.coupons.get(position)).getCouponUuid();
			String content = ((CouponData) this.fragment.coupons.get(position)).getContent();
			LoadingDialogUtils.showLoading(fragment.getActivity());
			// The content and position go to the callback, which uses them for its toast and to
			// mark that row as collected.
			ShoppingApi.addCoupon(id, new CouponReceiveCallback(this.fragment, content, position));
		}
	}
}
