package com.elmetra.shopping.android.client.viewlayer.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elmetra.shopping.android.client.viewlayer.trolleys.FastToOrderActivity;

/**
 * Opens the single-product order screen with the spec chosen in SpecPopup. FastToOrderActivity
 * reads every extra with getString, so the number is passed as text.
 */
final class ProductBuyHandler extends Handler {

    final ProductFragment fragment;

    ProductBuyHandler(ProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        Intent intent = new Intent(fragment.getActivity(), FastToOrderActivity.class);
        intent.putExtra("uuid", fragment.uuid);
        intent.putExtra("stockUuid", data.getString("stockUuid"));
        intent.putExtra("skuNo", data.getString("skuNo"));
        intent.putExtra("number", String.valueOf(data.getInt("number")));
        fragment.startActivity(intent);
    }
}
