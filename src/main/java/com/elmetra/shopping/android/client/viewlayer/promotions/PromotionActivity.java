/*
 * Lists the available promotions and opens a promotion's goods when one is tapped. onCreate sends
 * the promotion request, and PromotionListCallback then passes the reply to showPromotions. That
 * method builds the adapter and the click listener over the same list, so a tap position maps
 * straight to a PromotionData entry.
 */
package com.elmetra.shopping.android.client.viewlayer.promotions;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.promotion.PromotionAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.PromotionData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.util.List;

/**
 * Use simple layout RecycleView
 */

public class PromotionActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);

        ActivityHelper.init();
        initBaseView();
        // recyclerView is assigned before the request is sent, because showPromotions uses it when
        // the reply arrives.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ShoppingApi.getPromotions(new PromotionListCallback(this));
    }

    public final void showPromotions(List<PromotionData> promotions) {
        final PromotionAdapter adapter = new PromotionAdapter(this, promotions);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setItemClickListener(new PromotionClickListener(this, promotions));

    }
}
