/*
 * Builds the two-pane category screen: a list of category groups on the left and, on the right,
 * one CategoryChildFragment per group. onViewCreated requests the categories and wires clicks on
 * the left list. When CategoryLoadCallback stores the groups, setupCategories builds the left
 * adapter and one child fragment per group, then opens the first page. showRightPage drives the
 * pager adapter by hand against a plain LinearLayout, adding each fragment to that layout and
 * marking the current one primary.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.category.CategoryLeftMenuAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryGroups;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFragment extends BaseFragment {

    ListView categoryListView;
    CategoryLeftMenuAdapter leftAdapter;
    List<CategoryGroups> categoryGroups = new ArrayList<>();

    RightPagerAdapter pagerAdapter;

    private LinearLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_category, container, false);
        categoryListView = (ListView) view.findViewById(R.id.category_left_listview);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupCategories runs only from this callback; until then categoryGroups is empty and
        // pagerAdapter is null.
        ShoppingApi.getCategories(new CategoryLoadCallback(this));

        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    public final void setupCategories() {

        leftAdapter = new CategoryLeftMenuAdapter(getActivity(), categoryGroups);
        categoryListView.setAdapter(leftAdapter);
        // Marks the first group as selected, to match the page opened below.
        leftAdapter.setSelectedPosition(0);

        // One fragment per group, kept in the same order as categoryGroups, so left position i
        // maps to page i.
        List<CategoryChildFragment> fragments = new ArrayList<>();
            for(int i =0;i<categoryGroups.size();i++){
                fragments.add(new CategoryChildFragment());
            }
        pagerAdapter = new RightPagerAdapter(getChildFragmentManager());
        pagerAdapter.setPages(fragments);


        Bundle data = new Bundle();
        // With no groups nothing is shown, because get(0) would throw on an empty list.
        if (!categoryGroups.isEmpty()) {
            data.putSerializable("rightData", categoryGroups.get(0));
            showRightPage(0, data);
        }

    }

    public final void showRightPage(int i, Bundle data) {
        // instantiateItem reuses the fragment the manager already holds for this position, or else
        // adds the one from getItem. Arguments are set only when missing, so a page keeps the data
        // it was first given.
        Fragment item = (Fragment) pagerAdapter.instantiateItem(contentLayout, i);

        if(item.getArguments()==null){
            item.setArguments(data);
        }
        // setPrimaryItem makes this page's menu visible and hides the previous primary page's
        // menu, which CategoryChildFragment turns into view visibility. finishUpdate commits the
        // pending fragment transaction.
        pagerAdapter.setPrimaryItem(contentLayout, i, item);
        pagerAdapter.finishUpdate(contentLayout);
    }
}
