/*
 * Handles a tap on the single home banner image by routing on the banner's content type held in
 * the fragment's scrollPosition. IndexDataCallback fills scrollPosition, uuid, source and url when
 * the index returns exactly one banner. Types 4 and 5 open the share page, or the login screen if
 * no user is logged in. Type 1 opens goods details and type 2 opens store details.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.banner.BannerActivityShare;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreDetailsActivity;

final class BannerClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 1, 2, 4 or 5 falls through every branch, so the tap does nothing.
        if (this.fragment.scrollPosition == 4 || this.fragment.scrollPosition == 5) {
            // With no stored login info the user goes to LoginAndRegisterActivity, and the share
            // page is not opened after login.
            if (PrefsUtils.getLoginInfo(this.fragment.getActivity()) != null) {
                Intent intent = new Intent();
                // Extras map uuid to contentUrl, source to shareUrl and url to imageUrl, matching
                // the first and second apiUrls entries of the banner.
                intent.putExtra("contentUrl", this.fragment.uuid);
                intent.putExtra("shareUrl", this.fragment.source);
                intent.putExtra("imageUrl", this.fragment.url);
                intent.setClass(this.fragment.getActivity(), BannerActivityShare.class);
                this.fragment.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(this.fragment.getActivity(), LoginAndRegisterActivity.class);
            this.fragment.startActivity(intent2);
        } else if (this.fragment.scrollPosition == 1) {
            Intent intent3 = new Intent(this.fragment.getActivity(), GoodDetailsActivity.class);
            intent3.putExtra("uuid", this.fragment.uuid);
            this.fragment.startActivity(intent3);
        } else if (this.fragment.scrollPosition == 2) {
            Intent intent4 = new Intent(this.fragment.getActivity(), StoreDetailsActivity.class);
            intent4.putExtra("uuid", this.fragment.uuid);
            this.fragment.startActivity(intent4);
        }
    }
}
