/*
 * Builds the return-with-refund form for an after-sale order. onCreate reads the ids and flags
 * from the intent and wires the reason picker, the count field with its amount watcher and a
 * three-column image grid. It then requests the after-sale detail with
 * ReturnMoneyGoodsReasonCallback while a loading dialog is shown. applyOrderReason stores the
 * reasons, maximum amount, unit price and purchase count. Camera or gallery pictures come back in
 * onActivityResult and go through addImage. Package-private fields stay reachable for the helper
 * classes created with this activity.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.returnorder.ReturnOrderAdapter;
import com.elmetra.shopping.android.client.adapter.returnreason.ReturnReasonAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.orderreason.OrderReasonModel;
import com.elmetra.shopping.android.client.utils.AfterSaleSubmitTask;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.io.File;
import java.util.ArrayList;

public class ReturnMoneyGoodsActivity extends BaseActivity implements View.OnClickListener {
	String orderUuid;
	double onePrice;
	int unusedCount;
	int buyNum;
	private int isReceive;
	boolean isEdit;
	String afterSaleUuid;

	AfterSaleSubmitTask helper;
	TextView contentText;
	AlertDialog reasonDialog;
	EditText reasonInput;
	private ListView reasonList;
	ArrayList<String> reasons;
	private ReturnReasonAdapter reasonAdapter;
	// 图片的相关变量
	private RecyclerView imageRecycler;
	ReturnOrderAdapter imageAdapter;
	private LinearLayoutManager linearLayoutManager;
	WrapperAdapter wrapperAdapter;
	ArrayList<Bitmap> bitmaps;
	ImageView addImageButton;
	ImagePicker imageHelper;
	private String currentImagePath;
	ArrayList<String> imagePaths;
	TextView returnNumberText;

	private EditText countInput;
	private View titleRightView;
	double maxMoney;

	/**
	 * Adds the bitmap and its saved path at the same index of bitmaps and imagePaths, capping the
	 * grid at three. Reaching size 3 removes the add-button footer. Below 3 the footer is re-added
	 * only if the wrapper has none, so it is not duplicated here.
	 */
	private void addImage(Bitmap bitmap) {
		bitmaps.add(bitmap);
		imageCount++;
		currentImagePath = ImagePicker.saveBitmapToSdcard(bitmap);
		imagePaths.add(currentImagePath);
		if (bitmaps.size() >= 3) {
			wrapperAdapter.removeFooterView(addImageButton);
		} else {
			if (wrapperAdapter.getFootersCount() == 0) {
				wrapperAdapter.addFooterView(addImageButton);
			}
		}
		// Notifying is enough because the adapter wraps the very bitmaps list appended above.
		imageAdapter.notifyDataSetChanged();
	}

	private int imageCount = 0;
	double unusedPrice = 0.00;

	/**
	 * Runs only if the data and its reasons are present; otherwise the onCreate defaults stay. The
	 * reasons reference is replaced, so a reason dialog opened afterwards lists the new entries. A
	 * null or non-numeric maximum makes parseDouble throw. With buyNum 2, the hint names 2 as the
	 * limit.
	 */
	public final void applyOrderReason(OrderReasonModel orderReason) {
		if (orderReason.getData() != null && orderReason.getData().getReasons() != null) {
			reasons = orderReason.getData().getReasons();
			maxMoney = Double.parseDouble(orderReason.getData().getMaxMoney());
			onePrice = orderReason.getData().getOnePrice();
			buyNum = orderReason.getData().getBuyNum();
			countInput.setHint("最多不超过" + buyNum + "个");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled results are ignored before anything is decoded.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == 10) {// 拍照
			// The camera result is decoded from the fixed temp.jpg in the external storage root,
			// not from the intent.
			File output = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			Uri uri = Uri.fromFile(output);
			Bitmap bitmap = imageHelper.decodeUri(uri);
			addImage(bitmap);
		}
		if (requestCode == 20) {// 读取手机中的图片
			// No intent means no picture, so the method returns without calling addImage or super.
			if (null == intent) {
				return;
			}
			Uri uri = intent.getData();
			Bitmap bitmap = imageHelper.decodeUri(uri);
			addImage(bitmap);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_goods_reason:
			// The layout is set after show() because an AlertDialog builds its content on first
			// show and would discard an earlier layout. Every tap makes a new dialog and adapter.
			reasonDialog = new AlertDialog.Builder(this).create();
			reasonDialog.show();
			reasonDialog.getWindow().setContentView(R.layout.layout_return_reason);
			reasonList = (ListView) reasonDialog.findViewById(R.id.return_reason_list);
			reasonAdapter = new ReturnReasonAdapter(this, reasons);
			reasonList.setAdapter(reasonAdapter);
			reasonList.setOnItemClickListener(new ReturnMoneyGoodsReasonItemClickListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_money_goods);

		findViewById(R.id.return_goods_reason).setOnClickListener(this);
		titleRightView = findViewById(R.id.title_btn_right);
		TextView rightButton = (TextView) titleRightView.findViewById(R.id.title_btn_right_one);
		rightButton.setText(getResources().getString(R.string.submit));
		rightButton.setVisibility(View.VISIBLE);
		titleRightView.setOnClickListener(this);

		contentText = (TextView) findViewById(R.id.return_goods_content);
		reasonInput = (EditText) findViewById(R.id.return_goods_reason_content);
		imageRecycler = (RecyclerView) findViewById(R.id.return_goods_recycle);
		returnNumberText = (TextView) findViewById(R.id.return_goods_number_content);
		countInput = (EditText) findViewById(R.id.return_goods_count_content);
		// The watcher is already assigned because field initializers run before onCreate.
		countInput.addTextChangedListener(amountWatcher);
		addImageButton = new ImageView(this);
		addImageButton.setImageResource(R.drawable.upload_img_selector);
		imageHelper = new ImagePicker(this);

		orderUuid = getIntent().getStringExtra("orderUuid");
		isReceive = getIntent().getExtras().getInt("isReceive");
		isEdit = getIntent().getExtras().getBoolean("isEdit");
		afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid", "");

		// bitmaps must exist before the adapter built over it, and addImage relies on these same
		// list instances.
		imagePaths = new ArrayList<String>();
		reasons = new ArrayList<String>();
		bitmaps = new ArrayList<Bitmap>();
		imageAdapter = new ReturnOrderAdapter(this, bitmaps);
		imageAdapter.setOnDeleteListener(new ReturnMoneyGoodsRemoveListener(this));
		wrapperAdapter = new WrapperAdapter(imageAdapter);
		wrapperAdapter.addFooterView(addImageButton);
		addImageButton.setOnClickListener(new ReturnMoneyGoodsPickerClickListener(this));

		imageRecycler.setAdapter(wrapperAdapter);
		linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		// Three columns line up with the three-image cap, so two images and the add button share
		// one row.
		imageRecycler.setLayoutManager(layoutManager);

		ShoppingApi.getAfterSaleDetail(orderUuid, afterSaleUuid, new ReturnMoneyGoodsReasonCallback(this));

		LoadingDialogUtils.showLoading(this);

		View view = findViewById(R.id.title_btn_right);
		TextView tv = (TextView) view.findViewById(R.id.title_btn_right_one);
		tv.setOnClickListener(new ReturnMoneyGoodsSubmitListener(this));
	}

	/**
	 * Constructed with this activity before onCreate, while the view fields are still null.
	 */
	public TextWatcher amountWatcher = new ReturnMoneyGoodsAmountWatcher(this);
}
