/*
 * Shows the balance passed in by the launching Intent above a paged list of money records from
 * ShoppingApi. onCreate sets up the list, pull-to-refresh and message icon, then requests page 1.
 * MoneyLoadCallback fills dataList and the paging counters, MoneyScrollListener asks for the
 * following page when the end is reached, and MoneyRefreshListener reloads page 1 with refreshing
 * set. These helpers read and write the package-private fields here directly, so those fields are
 * their shared paging state.
 */
package com.elmetra.shopping.android.client.viewlayer.money;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.money.MoneyAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.money.MoneyData;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;

public class MoneyActivity extends BaseActivity { 
    private TextView balanceText;
    RelativeLayout emptyView;
    SwipeToLoadLayout swipeLayout;
    WrapperAdapter headerAdapter;
    RecyclerViewEmptySupport recyclerView;

    ImageView messageIcon;
    private String balance;
    private MoneyAdapter adapter;    
    ArrayList<MoneyData> dataList;

    /**
     * Paging state written by MoneyLoadCallback: loadedCount is the size of dataList after the
     * last success, totalCount the server's total and currentPage the page it last returned;
     * MoneyScrollListener compares the first two to decide whether another page exists.
     */
    int loadedCount = 0;
    int totalCount=0;
    int currentPage=0;
    int badgeCount;

    private EndlessScrollListener scrollListener = new MoneyScrollListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        // A missing extra leaves balance null, which the concatenation below prints as the text
        // null.
        this.balance=getIntent().getStringExtra("money");
        balanceText = (TextView) findViewById(R.id.money_user_number);
        balanceText.setText("我的零钱: ¥  " + balance );

        recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.swipe_target_list);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
        emptyView = (RelativeLayout)findViewById(R.id.money_recycler_empty_view);
        findViewById(R.id.title_btn_right);
        messageIcon = (ImageView) findViewById(R.id.title_btn_right_two);

        // click listener
        messageIcon.setOnClickListener(new OpenOrderNoticeListener(this));
        
        dataList = new ArrayList<>();
        adapter = new MoneyAdapter(this, dataList);
        recyclerView.setHasFixedSize(true);
        // The adapter is wrapped so a header row can be added; MoneyLoadCallback notifies this
        // wrapper, not the inner adapter, after changing dataList.
        headerAdapter = new WrapperAdapter(adapter);
        TextView headerView = new TextView(this);
        // The header is a full-width strip 14 pixels tall that sits as the list's first row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,14);
        headerView.setLayoutParams(params);
        headerView.setBackgroundColor(getResources().getColor(R.color.rgb_f0f0f0));
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(scrollListener);

        swipeLayout.setOnRefreshListener(new MoneyRefreshListener(this));
        //加载数据
        loadMoney(1,false);
    }

    /**
     * Starts an asynchronous request for the given page. With refreshing true the callback clears
     * dataList first, so page 1 replaces the list; with false the page is appended.
     */
    public final void loadMoney(final int pageIndex, final boolean refreshing){
        ShoppingApi.getMyMoney(pageIndex,new MoneyLoadCallback(this,refreshing));
}

    @Override
    protected void onResume() {
        super.onResume();
    }

}
