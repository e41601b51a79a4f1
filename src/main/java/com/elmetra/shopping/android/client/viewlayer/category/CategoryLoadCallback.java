/*
 * Receives the category list for CategoryFragment, replaces the fragment's groups with the result
 * and builds the screen from them. A failure does nothing and leaves the empty list with no
 * adapters.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

import com.elmetra.shopping.android.client.adapter.category.CategoryModel;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

final class CategoryLoadCallback extends ApiCallback {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(BaseEntity result) {
        // The cast requires the API to deliver a CategoryModel for this request.
        CategoryModel categoryModel = ((CategoryModel) result);
        fragment.categoryGroups = categoryModel.getDatas();
        fragment.setupCategories();
    }
}
