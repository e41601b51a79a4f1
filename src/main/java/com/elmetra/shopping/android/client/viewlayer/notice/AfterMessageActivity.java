/*
 * Lists after-sale messages from ShoppingApi.getAfterSaleMessages in a pull-to-refresh list whose
 * items respond to clicks. onCreate binds the views, shows the loading dialog and wraps an
 * AftersaleAdapter around messages. It then attaches the scroll, refresh and item-click listeners
 * and issues the first request with an empty query and refresh false. Each result is handled by an
 * AfterMessageLoadCallback that holds this activity and the refresh flag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.message.AftersaleAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.AftersaleData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterMessageActivity extends BaseActivity {

    /**
     * Shared by the adapter and the callbacks; the adapter keeps this list instance, so it must be
     * updated in place.
     */
    List<AftersaleData> messages = new ArrayList<>();
    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;
    WrapperAdapter headerAdapter;
    String queryText;
    int pageIndex;
    private AftersaleAdapter adapter;
    private EndlessScrollListener scrollListener = new AfterMessageLoadMoreListener(this);
    /**
     * The refresh flag is passed unchanged to the callback that receives this request's result.
     */
    public final void loadAfterMessages(String query, boolean refresh) {
        ShoppingApi.getAfterSaleMessages(query, new AfterMessageLoadCallback(this, refresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_message);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
        LoadingDialogUtils.showLoading(this);
        adapter = new AftersaleAdapter(this, messages);
        headerAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(scrollListener);
        swipeLayout.setOnRefreshListener(new AfterMessageRefreshListener(this));
        // Item clicks are routed through the adapter's listener field to a handler holding this
        // activity.
        adapter.listener = new AfterMessageItemClickListener(this);
        loadAfterMessages("", false);
    }

}
