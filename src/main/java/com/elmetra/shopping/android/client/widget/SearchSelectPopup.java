/*
 * Small wrap-content popup offering two tag choices. Each choice's click listener reports type 1
 * or 2 to the registered OnTagSelectedListener and then closes the popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elmetra.piaochonghui.android.client.R;

public final class SearchSelectPopup extends PopupWindow
{
	/**
	 * Package-visible so the two tag click listeners can read it; while it is null, a click only
	 * dismisses the popup.
	 */
	OnTagSelectedListener listener;
	private Context context;
	private View contentView;

	public SearchSelectPopup(Context context)
	{
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_search_select, null);

		contentView.findViewById(R.id.search_good_tag).setOnClickListener(new GoodTagClickListener(this));

		contentView.findViewById(R.id.search_store_tag).setOnClickListener(new StoreTagClickListener(this));
		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setFocusable(true);

		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
	}
	
	/**
	 * Can be called at any time after construction, because the click listeners read the field at
	 * click time and so always use the latest listener.
	 */
	public void setListener(OnTagSelectedListener listener)
	{
		this.listener = listener;
	}
}
