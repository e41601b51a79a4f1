/*
 * Handles a tap on a store category row. It marks the category selected in the adapter by uuid and
 * records the position on the popup. It then opens StoreCategoryActivity with the category's uuid
 * and name, the store uuid and the whole category list, and closes the popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elmetra.shopping.android.client.adapter.store.StoreCategoryAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel.Data;
import com.elmetra.shopping.android.client.viewlayer.storedetails.StoreCategoryActivity;

import java.io.Serializable;
import java.util.List;

final class StoreCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final StoreCategoryPopup popup;
	final StoreCategoryAdapter adapter;
	final List categories;
	final Context context;
	final String storeUuid;

	StoreCategoryItemClickListener(StoreCategoryPopup popup, StoreCategoryAdapter adapter, List categories, Context context, String storeUuid) {
		this.popup = popup;
		this.adapter = adapter;
		this.categories = categories;
		this.context = context;
		this.storeUuid = storeUuid;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.selectCategory(((Data) categories.get(position)).getStoreCategoryUuid());
		// The position is written into the popup's shared field, which starts at -1 until a row is
		// tapped.
		popup.selectedPosition = position;
		if ((popup.selectedPosition >= 0) && (popup.selectedPosition < categories.size())) {
			Intent intent = new Intent(context, StoreCategoryActivity.class);
			intent.putExtra("uuid", ((Data) categories.get(popup.selectedPosition)).getStoreCategoryUuid());
			intent.putExtra("storeUuid", storeUuid);
			intent.putExtra("name", ((Data) categories.get(popup.selectedPosition)).getStoreCategoryName());
			// The cast requires the list object passed in to implement Serializable so it can
			// travel as an intent extra.
			intent.putExtra("datas", (Serializable) categories);
			context.startActivity(intent);
			// The popup closes only after the activity start has been requested.
			popup.dismiss();
		} else {
			Toast.makeText(context, "请选择分类", Toast.LENGTH_SHORT).show();
		}

	}
}
