/*
 * Shows the user's favorite products in a two-column grid below a spacer header. It switches
 * between browsing and an edit mode whose bottom bar offers select-all and delete. Items arrive
 * through setData into one list that the adapter, the click listeners and the delete callback all
 * read and change directly. Modes live in two static flags, so every instance and listener sees
 * the same values; onCreateView resets them. setData, toggleEditMode and updateEmptyView need
 * onCreateView to have run, since they use the views and the list it creates.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectPfm;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品界面
 */

public final class CollectFragment extends BaseFragment {
    // 是否处于浏览(非编辑)状态, 默认为true
    public static boolean isEditing = true;

    // 全部选中的标志位
    public static boolean isAllSelected = false;

    private View rootView;
    // 空列表提示
    private TextView emptyView;
    // 删除栏
    private RelativeLayout bottomBar;
    // 全选按钮
    CheckBox selectAllCheck;
    // 删除按钮
    private Button deleteButton;
    /**
     * Inner adapter over items; wrapperAdapter wraps it to add the header row and is what the
     * RecyclerView shows. Mode changes here notify the inner adapter, while list changes notify
     * the wrapper.
     */
    CollectAdapter adapter;
    WrapperAdapter wrapperAdapter;

    RecyclerViewEmptySupport recyclerView;
    private GridLayoutManager layoutManager;
    private ActionTextListener actionListener;
    /**
     * Told the new item count after a successful delete, so it must be set before a delete reply
     * arrives.
     */
    CountChangeListener countListener;

    /**
     * Must be set before toggleEditMode runs with items present, because that call updates the
     * label through this listener.
     */
    public void setActionListener(final ActionTextListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Created once in onCreateView and shared by reference with the adapter; setData refills it in
     * place, so the adapter keeps seeing the same list.
     */
    List<CollectPfm> items;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collect_product, container, false);

        this.recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.collect_recycler_view);
        // 设置分割线
        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity()));

        bottomBar = (RelativeLayout) rootView.findViewById(R.id.goods_delete_all);
        selectAllCheck = (CheckBox) rootView.findViewById(R.id.delte_all_check);
        deleteButton = (Button) rootView.findViewById(R.id.detele_all_btn);
        emptyView = (TextView) rootView.findViewById(R.id.recycler_empty_view);

        selectAllCheck.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // 默认为浏览状态, 未全选
        CollectFragment.isEditing = true;
        CollectFragment.isAllSelected = false;

        // The same list object goes to the adapter, so later changes to items show up after a
        // notify.
        this.items = new ArrayList<>();
        adapter = new CollectAdapter(items, getActivity());
        wrapperAdapter = new WrapperAdapter(adapter);

        // A plain colored strip, dividing_height_7 tall, becomes the header above the grid.
        final TextView topView = new TextView(getActivity());
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dividing_height_7)));
        topView.setBackgroundResource(R.color.rgb_f0f0f0);
        wrapperAdapter.addHeaderView(topView);

        adapter.setOnItemClickListener(new CollectItemClickListener(this));
        recyclerView.setAdapter(wrapperAdapter);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((WrapperAdapter) recyclerView.getAdapter(),
                layoutManager.getSpanCount()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    public void setCountListener(final CountChangeListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Replaces the contents with the given elements; a null argument makes addAll throw. The empty
     * view is updated before the redraw.
     */
    public void setData(final List<CollectPfm> collectPfmList) {
        this.items.clear();
        this.items.addAll(collectPfmList);
        updateEmptyView();
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Flips between browse mode (isEditing true) and edit mode. Entering edit mode needs at least
     * one item, while leaving it works even on an empty list, for example after everything was
     * deleted. Entering clears every check and the select-all box, so no earlier selection carries
     * over.
     */
    public void toggleEditMode() {
        // 判断当前是编辑还是完成?编辑模式:完成状态
        // 商品列表存在||处于完成状态
        if ((items != null && items.size() > 0) || !isEditing) {
            // 完成状态
            if (!isEditing) {
                actionListener.onActionTextChanged("编辑");
                isEditing = true;
                bottomBar.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
            } else {
                actionListener.onActionTextChanged("完成");
                isEditing = false;
                isAllSelected = false;

                // 将所有条目全置为未选中状态
                for (int i = 0; i < items.size(); i++) {
                    // 置为未选中状态
                    items.get(i).setCheck(0);
                }

                selectAllCheck.setChecked(false);
                bottomBar.setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the empty hint when the list is null or has no items; called from setData and after a
     * successful delete.
     */
    public void updateEmptyView() {
        if (items == null || items.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
