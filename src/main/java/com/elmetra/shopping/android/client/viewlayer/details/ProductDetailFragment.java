/*
 * Shows one product's detail as a web page. The uuid given to the constructor goes into a relative
 * goods/detail.vhtml path, and UrlBuilder.buildUrl, given the activity, turns that path into the
 * URL that is loaded.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

/**
 * 详情页：商品的图文详情网页。
 */
@SuppressLint("ValidFragment")
public final class ProductDetailFragment extends BaseFragment {

    private final String uuid;

    /**
     * A non-default constructor like this is what the ValidFragment suppression on the class
     * allows.
     */
    public ProductDetailFragment(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        WebView webView = (WebView) rootView.findViewById(R.id.product_detail_webview);
        // For a uuid of abc, the path passed on is goods/detail.vhtml?productUuid=abc& before
        // UrlBuilder completes it.
        webView.loadUrl(UrlBuilder.buildUrl("goods/detail.vhtml?productUuid=" + uuid + "&", getActivity()));
        return rootView;
    }
}
