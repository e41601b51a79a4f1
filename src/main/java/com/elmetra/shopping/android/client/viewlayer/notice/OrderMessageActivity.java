/*
 * Lists order messages from ShoppingApi.getOrderMessages in a pull-to-refresh list whose items
 * respond to clicks. onCreate binds the views, shows the loading dialog and wraps an OrderAdapter
 * around messages. It then attaches the scroll, refresh and item-click listeners and loads with an
 * empty query and refresh false. Each result goes to an OrderMessageLoadCallback carrying this
 * activity and the flag; the listeners and callback use the package-private fields.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.message.OrderAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.OrderMessageModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity extends BaseActivity {

    /**
     * The adapter holds this list instance, so updates must change it in place rather than replace
     * it for rows to appear.
     */
    List<OrderMessageModel.MessageData> messages = new ArrayList<>();
    private OrderAdapter adapter;
    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;
    WrapperAdapter headerAdapter;
    String queryText;
    int pageIndex;
    private EndlessScrollListener scrollListener = new OrderMessageLoadMoreListener(this);
    /**
     * Every call builds a new callback, so each response is handled with the refresh flag of the
     * request it answers.
     */
    public final void loadOrderMessages(String query, boolean refresh) {
        ShoppingApi.getOrderMessages(query, new OrderMessageLoadCallback(this, refresh));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
        LoadingDialogUtils.showLoading(this);
        adapter = new OrderAdapter(this, messages);
        headerAdapter = new WrapperAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(scrollListener);
        swipeLayout.setOnRefreshListener(new OrderMessageRefreshListener(this));
        adapter.setListener(new OrderMessageItemClickListener(this));
        // Loading runs last so the adapter, listeners and refresh handler are in place before any
        // response is handled.
        loadOrderMessages("", false);
    }
}
