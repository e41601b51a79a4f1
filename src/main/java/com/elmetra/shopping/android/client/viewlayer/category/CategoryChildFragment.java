/*
 * Shows one category group's children in an expandable list on the right side of the category
 * screen. The parent passes a CategoryGroups under the "rightData" argument. onCreateView inflates
 * the layout and keeps the list; onViewCreated then reads the argument, builds the adapter,
 * expands every group and installs a click listener that keeps them open. setMenuVisibility hides
 * or shows the whole view, so only the page marked primary is visible.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.category.CategoryExpandableAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryChilds;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryGroups;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class CategoryChildFragment extends BaseFragment {

    private ExpandableListView expandableListView;
    /**
     * Starts empty, so without arguments the adapter gets an empty list and the expand loop does
     * nothing.
     */
    List<CategoryChilds> children = new ArrayList<>();
    private CategoryExpandableAdapter childAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_category_right, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.category_right_listview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(this.getArguments()!=null){
           CategoryGroups data=(CategoryGroups) this.getArguments().get("rightData");
            children=data.getChilds();
        }
        childAdapter = new CategoryExpandableAdapter(this.getActivity(), children);
        expandableListView.setAdapter(childAdapter);

        // Expands every child group at once; together with ChildGroupClickListener, groups stay
        // open.
        for (int i = 0; i < children.size(); i++) {
            expandableListView.expandGroup(i);
        }
        // Null removes the expand/collapse arrow, since groups cannot be toggled.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ChildGroupClickListener(this));
    }

    @Override
    public final void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // FragmentPagerAdapter calls setMenuVisibility when it instantiates a page, which can
        // happen before the view exists; in that case only the flag is stored.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

}
