/*
 * Stores a store's product categories on StoreDetailsActivity and turns the title bar's right text
 * into a "分类" entry. The entry gets a StoreCategoryClickListener, which reads the stored list when
 * tapped. The entry is set up only when the response holds at least one category.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.view.View;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel;

/**
 * Stores the store's categories. When there are any, the title bar's right text becomes the
 * category entry that opens StoreCategoryPopup.
 */
final class StoreCategoriesCallback extends ApiCallback {
    final StoreDetailsActivity activity;

    StoreCategoriesCallback(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request does nothing, so the title bar keeps whatever it showed and the request is
     * not retried.
     */
    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        StoreCategoryModel model = (StoreCategoryModel) entity;
        // A null model, missing list or empty list returns early, so categories keeps its earlier
        // value and no click handler is attached.
        if (model == null || model.getDatas() == null || model.getDatas().isEmpty()) {
            return;
        }
        // Kept on the activity because StoreCategoryClickListener reads categories when the entry
        // is tapped, not when it is created.
        activity.categories = model.getDatas();
        // title_btn_right_one is looked up inside the title_btn_right view rather than across the
        // whole layout.
        TextView categoryText = (TextView) activity.findViewById(R.id.title_btn_right)
                .findViewById(R.id.title_btn_right_one);
        categoryText.setText("分类");
        categoryText.setVisibility(View.VISIBLE);
        categoryText.setOnClickListener(new StoreCategoryClickListener(activity));
    }
}
