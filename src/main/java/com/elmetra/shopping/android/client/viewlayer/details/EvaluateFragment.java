/*
 * Shows the paged reviews of one product in a pull-to-refresh list. onCreateView finds the views,
 * and onViewCreated wires the adapter, the refresh and scroll listeners, then asks for page 1. The
 * package-visible fields are shared state. EvaluateCallback fills evaluates and the paging
 * counters, EvaluateRefreshListener reloads page 1, and EvaluateScrollListener compares
 * loadedCount with totalCount before requesting the next page.
 */
package com.elmetra.shopping.android.client.viewlayer.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.review.EvaluateAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.evlute.EvaluateData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public final class EvaluateFragment extends BaseFragment {

    View rootView;
    SwipeToLoadLayout swipeLayout;
    TextView evaNumber;
    RecyclerViewEmptySupport recyclerView;
    EvaluateAdapter adapter;
    WrapperAdapter wrapperAdapter;
    /**
     * The adapter is built on this same list, so the in-place clear and addAll calls plus
     * notifyDataSetChanged are what refresh the display.
     */
    List<EvaluateData> evaluates = new ArrayList<>();
    /**
     * All three counters start at 0, so before the first response loadedCount < totalCount is
     * false and a scroll to the end shows THE_END.
     */
    int loadedCount = 0;
    int totalCount = 0;
    int currentPage = 0;
    private String uuid;
    private EndlessScrollListener scrollListener = new EvaluateScrollListener(this);

    public EvaluateFragment(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The callback carries the page number, so a request for page 1 clears the old reviews when it
     * answers.
     */
    public final void loadEvaluates(int page) {
        ShoppingApi.getProductAppraises(uuid, page, new EvaluateCallback(this, page));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_evaluate, null);
        recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.swipe_target_list);
        evaNumber = (TextView) rootView.findViewById(R.id.eva_number);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swiplayout);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityHelper.getInstance();
        swipeLayout.setOnRefreshListener(new EvaluateRefreshListener(this));
        adapter = new EvaluateAdapter(getActivity(), evaluates);
        wrapperAdapter = new WrapperAdapter(adapter);
        recyclerView.setEmptyView(rootView.findViewById(R.id.empty_view));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(scrollListener);
        // The first request is sent only after the adapter is attached, so the callback's
        // notifyDataSetChanged reaches a list that is already wired.
        loadEvaluates(1);

    }


}
