/*
 * Full-screen product spec picker built from a product's stock entries. It preselects the first
 * entry's price, SKU, stock id and spec text, and wires the quantity and buy controls. Its state
 * (quantity, stock, skuNo, stockUuid) lives in package fields that the companion listeners read
 * and write. SpecSelectListener applies a chosen entry, the plus and minus listeners change the
 * quantity, and the buy listener checks quantity against stock and posts the order data to the
 * handler.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.review.SpecAdapter;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.ProductData;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecModel;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class SpecPopup extends PopupWindow {
	View contentView;
	List<SpecModel> specModels;
	List<Integer> selectedIndexes;
	TextView numberText;
	TextView amountText;
	TextView specText;
	/**
	 * Starts at 1. The minus listener keeps it at 1 or more, and the plus listener has no cap.
	 */
	int quantity = 1;
	Button closeButton;
	Button plusButton;
	Button minusButton;
	ImageView goodsImage;
	Button okButton;
	ListView specList;
	SpecAdapter specAdapter;
	String skuNo;
	String stockUuid;
	/**
	 * Stock of the selected entry. It stays 0 when there are no entries, so any buy attempt is
	 * then refused, since quantity is at least 1.
	 */
	int stock;

	/** Constructor */
	public SpecPopup(Context context, Handler handler, ProductData detailData) {
		super(context);
		skuNo = "";
		stockUuid = "";
		stock = 0;
		specModels = new ArrayList();
		selectedIndexes = new ArrayList();
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_spec, null);
		// A null or empty stock list keeps the empty list created above, so the later isEmpty
		// checks need no null test.
		if ((detailData.getProductStocks() != null) && (!detailData.getProductStocks().isEmpty()))
			specModels = detailData.getProductStocks();
		ActivityHelper.getInstance();
		closeButton = ((Button) contentView.findViewById(R.id.dis_btn));
		okButton = ((Button) contentView.findViewById(R.id.ok_btn));
		specList = ((ListView) contentView.findViewById(R.id.spec_list));
		goodsImage = ((ImageView) contentView.findViewById(R.id.goods_img));
		amountText = ((TextView) contentView.findViewById(R.id.goods_amount));
		specText = ((TextView) contentView.findViewById(R.id.goods_spec));
		// Glide loads the main image into the thumbnail and shows the same drawable while loading
		// and on failure.
		Glide.with(context).load(detailData.getProductImage().getMainImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.good_small_nor).error(R.drawable.good_small_nor).into(goodsImage);
		closeButton.setOnClickListener(new SpecDismissListener(this));
		// The adapter gets the real entries only if the first entry has spec values; otherwise it
		// gets an empty list. The first entry's price, SKU and stock are still applied below
		// whenever any entry exists.
		if ((specModels.isEmpty()) || (specModels.get(0).getSpecModel() == null) || (specModels.get(0).getSpecModel().isEmpty())) 
			specAdapter = new SpecAdapter(context, new ArrayList());
		else
			specAdapter = new SpecAdapter(context, specModels);
		// The footer holds the quantity controls, so their views are looked up from v rather than
		// contentView. The footer is added before setAdapter, which older platform versions
		// require.
		View v = LayoutInflater.from(context).inflate(R.layout.foot_spec, null);
		specList.addFooterView(v);
		specList.setAdapter(specAdapter);
		if (!specModels.isEmpty()) {
			specAdapter.setSelectedPosition(0);
			stock = specModels.get(0).getStock();
			skuNo = specModels.get(0).getSkuNo();
			stockUuid = specModels.get(0).getUuid();
			// The price is shown with two fixed decimals; for example, 12.5 becomes ¥ 12.50 and
			// 0.5 becomes ¥ 0.50.
			amountText.setText("¥ " + new DecimalFormat("##0.00").format(specModels.get(0).getPrice()));
			List specDatas = specModels.get(0).getSpecModel();
			if ((specDatas != null) && (!specDatas.isEmpty())) {
				StringBuffer s = new StringBuffer();
				// Joins the spec values with single spaces and no trailing space; for example,
				// values Red and XL give Red XL.
				for (int j = 0; j < specDatas.size(); j++)
					if (j < specDatas.size() - 1)
						s.append(((SpecData) specDatas.get(j)).getValue() + " ");
					else
						s.append(((SpecData) specDatas.get(j)).getValue());
				specText.setText(String.valueOf(s));
			}
		}
		specAdapter.setOnSpecSelectListener(new SpecSelectListener(this));
		ActivityHelper.getInstance();
		numberText = ((TextView) v.findViewById(R.id.number_edit));
		plusButton = ((Button) v.findViewById(R.id.jia));
		minusButton = ((Button) v.findViewById(R.id.jian));
		// Minus starts disabled because quantity starts at 1; the plus listener re-enables it when
		// quantity reaches 2.
		minusButton.setClickable(false);
		minusButton.setFocusable(false);
		plusButton.setOnClickListener(new QuantityIncreaseListener(this));
		minusButton.setOnClickListener(new QuantityDecreaseListener(this));
		// The buy listener gets the caller's handler, which receives the order data.
		okButton.setOnClickListener(new BuyClickListener(this, context, handler));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// 0xB0000000 is black at alpha 0xB0 (176 of 255, about 69% opaque), which dims the screen
		// behind the popup.
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}
}
