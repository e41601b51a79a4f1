/*
 * Lists active messages from ShoppingApi.getActiveMessages in a pull-to-refresh list. onCreate
 * binds the views, registers ActiveMessageRefreshListener, shows the loading dialog, sets up the
 * adapter and scroll listener, then requests with an empty query. Each result goes to an
 * ActiveMessageLoadCallback holding this activity and the query it answers. The helper classes
 * reach the package-private fields directly.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.message.ActiveAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.ActiveData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActiveMessageActivity extends BaseActivity {

    /**
     * The adapter is built over this list instance, so rows appear only if the list is changed in
     * place rather than reassigned.
     */
    List<ActiveData> messages = new ArrayList<>();
    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;
    WrapperAdapter headerAdapter;
    String queryText;
    int pageIndex;
    private ActiveAdapter adapter;
    private EndlessScrollListener scrollListener = new ActiveMessageLoadMoreListener(this);
    /**
     * Each call creates a fresh callback carrying the query it was issued with.
     */
    public final void loadActiveMessages(String query) {
        ShoppingApi.getActiveMessages(query, new ActiveMessageLoadCallback(this, query));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_message);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
        swipeLayout.setOnRefreshListener(new ActiveMessageRefreshListener(this));
        // The loading dialog is raised before the first request so it covers the initial fetch.
        LoadingDialogUtils.showLoading(this);
        adapter = new ActiveAdapter(this, messages);
        headerAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(scrollListener);
        loadActiveMessages("");
    }
}
