/*
 * Full-screen translucent popup listing a store's categories. Tapping a row hands off to
 * StoreCategoryItemClickListener, which opens the category screen; the OK button only dismisses
 * the popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.store.StoreCategoryAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel.Data;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class StoreCategoryPopup extends PopupWindow {
	ListView categoryList;
	Button okButton;
	View contentView;
	/**
	 * -1 means no row has been tapped yet; the item listener stores the tapped index here.
	 */
	int selectedPosition = -1;

	/** Constructor */
	public StoreCategoryPopup(Context context, List<Data> list, String storeUuid) {
		super(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_store_category, null);
		ActivityHelper.getInstance();
		okButton = ((Button) contentView.findViewById(R.id.ok_text));
		categoryList = ((ListView) contentView.findViewById(R.id.data_list));
		okButton.setOnClickListener(new StoreCategoryDismissListener(this));
		// The same list instance goes to both the adapter and the item listener, so a row position
		// indexes both in the same way.
		StoreCategoryAdapter adapter = new StoreCategoryAdapter(context, list);
		categoryList.setAdapter(adapter);
		// The store uuid is passed on only so the item listener can add it to the launched intent.
		categoryList.setOnItemClickListener(new StoreCategoryItemClickListener(this, adapter, list, context, storeUuid));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}
}
