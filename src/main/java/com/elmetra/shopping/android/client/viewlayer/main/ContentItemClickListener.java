/*
 * Opens the target of a tapped content banner in the home list, using the banner at the clicked
 * position in HomeFragment.banners. The banner's contentType chooses the screen and its content
 * string is passed on as the uuid. Types 4 and 5 need apiUrls and a logged-in user, type 1 opens
 * goods details and type 2 opens store details. Any other type is ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.HomeAdapter;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.banner.BannerActivityShare;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreDetailsActivity;

final class ContentItemClickListener implements HomeAdapter.OnContentClickListener {
    final HomeFragment fragment;

    ContentItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContentClick(int pos) {
        // pos must index the current banners list. That list is replaced on every index refresh,
        // so positions from the old list point into the new one.
        int cntType = this.fragment.banners.get(pos).getContentType();
        String uuid = this.fragment.banners.get(pos).getContent();
        // Types 4 and 5 open a shareable page and require a logged-in user
        if (cntType == 4 || cntType == 5) {
            // Without apiUrls a type 4 or 5 banner does nothing, not even the login prompt.
            if (this.fragment.banners.get(pos).getApiUrls() != null) {
                // The share URL is entry 0 and the image URL entry 1, so the list must hold at
                // least two entries.
                String url = this.fragment.banners.get(pos).getApiUrls().get(0);
                String img = this.fragment.banners.get(pos).getApiUrls().get(1);
                if (PrefsUtils.getLoginInfo(this.fragment.getActivity()) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("contentUrl", uuid);
                    intent.putExtra("shareUrl", url);
                    intent.putExtra("imageUrl", img);
                    intent.setClass(this.fragment.getActivity(), BannerActivityShare.class);
                    this.fragment.startActivity(intent);
                    return;
                }
                // A user who is not logged in goes to the login screen, and the share page is not
                // opened afterwards.
                Intent intent2 = new Intent(this.fragment.getActivity(), LoginAndRegisterActivity.class);
                this.fragment.startActivity(intent2);
                return;
            }
            return;
        } else if (cntType == 1) {
            Intent intent3 = new Intent(this.fragment.getActivity(), GoodDetailsActivity.class);
            intent3.putExtra("uuid", uuid);
            this.fragment.startActivity(intent3);
            return;
        } else if (cntType == 2) {
            Intent intent4 = new Intent(this.fragment.getActivity(), StoreDetailsActivity.class);
            intent4.putExtra("uuid", uuid);
            this.fragment.startActivity(intent4);
            return;
        } else {
            return;
        }
    }
}
