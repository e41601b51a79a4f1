/*
 * Builds the exchange-request form for an after-sale order. On open it shows a one-button notice
 * dialog, reads the order and after-sale ids and flags from the intent, and wires the reason
 * picker, the count field and a three-column image grid. It then requests the after-sale detail
 * with ChangeGoodsReasonCallback while a loading dialog is shown. applyOrderReason stores the
 * reasons, unit price, maximum amount and purchase count from an OrderReasonModel. Photos from the
 * camera or gallery come back through onActivityResult and are appended by addImage. Many fields
 * are package-private so the helper classes built with this activity in onCreate can read them.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.returnorder.ReturnOrderAdapter;
import com.elmetra.shopping.android.client.adapter.returnreason.ReturnReasonAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.orderreason.OrderReasonModel;
import com.elmetra.shopping.android.client.utils.AfterSaleSubmitTask;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.io.File;
import java.util.ArrayList;

public class ChangeGoodsActivity extends BaseActivity implements View.OnClickListener {
	String orderUuid;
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
	// 图片的操作区域
	private RecyclerView imageRecycler;
	ReturnOrderAdapter imageAdapter;
	private LinearLayoutManager linearLayoutManager;
	WrapperAdapter wrapperAdapter;
	ArrayList<Bitmap> bitmaps;
	ImageView addImageButton;
	ImagePicker imageHelper;
	private String currentImagePath;
	ArrayList<String> imagePaths;
	EditText countInput;

	private View titleRightView;

	/**
	 * Keeps bitmaps and imagePaths in step, with one saved file path per bitmap at the same index.
	 * It also caps the grid at three pictures by toggling the add-button footer. For example, with
	 * two images, adding one makes the size 3 and removes the footer. Below 3 the footer is added
	 * back only if none is present, so this method never adds it twice.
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
		// bitmaps is the same list the adapter was built with in onCreate, so a notify is enough
		// to show the new picture.
		imageAdapter.notifyDataSetChanged();
	}

	private int imageCount = 0;
	private double onePrice;
	int unusedCount;
	int buyNum;
	private double maxMoney;
	private double price = 0.00;

	/**
	 * Acts only when both the data and its reason list are present; otherwise the empty list set
	 * in onCreate stays. The reasons field is replaced, not filled, so a reason dialog opened
	 * later builds its adapter over the new list. Double.parseDouble throws for a null or
	 * non-numeric maximum. With a buyNum of 3, the count hint names 3 as the limit.
	 */
	public final void applyOrderReason(OrderReasonModel orderReason) {
		if (orderReason.getData() != null && orderReason.getData().getReasons() != null) {
			reasons = orderReason.getData().getReasons();
			onePrice = orderReason.getData().getOnePrice();
			maxMoney = Double.parseDouble(orderReason.getData().getMaxMoney());
			buyNum = orderReason.getData().getBuyNum();
			countInput.setHint("最多不超过" + buyNum + "个");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled photo or pick is dropped before anything is decoded.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == 10) {// 拍照
			// Camera results are read from the fixed file temp.jpg in the external storage root,
			// not from the result intent.
			File output = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			Uri uri = Uri.fromFile(output);
			Bitmap bitmap = imageHelper.decodeUri(uri);
			addImage(bitmap);
		}
		if (requestCode == 20) {// 读取手机中的图片
			// A gallery result without an intent returns here, so neither addImage nor super runs.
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
		case R.id.change_goods_reason:
			// The dialog is shown before its layout is set, because an AlertDialog installs its
			// own content when first shown and would replace a layout set earlier. A new dialog
			// and adapter are built on every tap.
			reasonDialog = new AlertDialog.Builder(this).create();
			reasonDialog.show();
			reasonDialog.getWindow().setContentView(R.layout.layout_return_reason);
			reasonList = (ListView) reasonDialog.findViewById(R.id.return_reason_list);
			reasonAdapter = new ReturnReasonAdapter(this, reasons);
			reasonList.setAdapter(reasonAdapter);
			reasonList.setOnItemClickListener(new ChangeGoodsReasonItemClickListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_goods);

		// 换货地址提示弹框
		View head = LayoutInflater.from(this).inflate(R.layout.dialog_detele_order, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.dialog_title_height));
		// The notice reuses a confirm/cancel layout. Cancel and its divider are hidden, and the
		// confirm button gets full width at the dialog_title_height dimension, leaving a single
		// button.
		View line = head.findViewById(R.id.confirm);

		head.findViewById(R.id.divide).setVisibility(View.GONE);
		head.findViewById(R.id.cancel).setVisibility(View.GONE);
		line.setLayoutParams(params);

		((TextView) head.findViewById(R.id.dialog_content))
				.setText("请先与店铺客服沟通获得换货地址后\n再提交申请");

		ConfirmDialog confirmDialog = new ConfirmDialog(this, head);
		confirmDialog.show();
		confirmDialog.setConfirmCallback(new ChangeGoodsCancelListener(this));

		findViewById(R.id.change_goods_reason).setOnClickListener(this);
		titleRightView = findViewById(R.id.title_btn_right);
		TextView rightButton = (TextView) titleRightView.findViewById(R.id.title_btn_right_one);
		rightButton.setText(getResources().getString(R.string.submit));
		rightButton.setVisibility(View.VISIBLE);
		titleRightView.setOnClickListener(this);

		contentText = (TextView) findViewById(R.id.change_goods_content);
		reasonInput = (EditText) findViewById(R.id.change_goods_reason_content);
		countInput = (EditText) findViewById(R.id.change_goods_count_content);
		imageRecycler = (RecyclerView) findViewById(R.id.change_goods_recycle);
		imageRecycler.setFocusable(false);
		imageRecycler.setFocusableInTouchMode(false);
		addImageButton = new ImageView(this);
		addImageButton.setImageResource(R.drawable.upload_img_selector);
		imageHelper = new ImagePicker(this);

		orderUuid = getIntent().getStringExtra("orderUuid");
		isReceive = getIntent().getExtras().getInt("isReceive");
		isEdit = getIntent().getExtras().getBoolean("isEdit");
		afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid", "");

		// These lists must exist before the adapter, which is built over bitmaps. addImage appends
		// to these same list instances.
		imagePaths = new ArrayList<String>();
		reasons = new ArrayList<String>();
		bitmaps = new ArrayList<Bitmap>();
		imageAdapter = new ReturnOrderAdapter(this, bitmaps);
		imageAdapter.setOnDeleteListener(new ChangeGoodsRemoveListener(this));
		wrapperAdapter = new WrapperAdapter(imageAdapter);
		wrapperAdapter.addFooterView(addImageButton);
		addImageButton.setOnClickListener(new ChangeGoodsPickerClickListener(this));

		imageRecycler.setAdapter(wrapperAdapter);
		linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		// Three columns match the three-image cap in addImage; for example, two images plus the
		// add button fill one row.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		imageRecycler.setLayoutManager(layoutManager);

		ShoppingApi.getAfterSaleDetail(orderUuid, afterSaleUuid, new ChangeGoodsReasonCallback(this));

		LoadingDialogUtils.showLoading(this);

		View view = findViewById(R.id.title_btn_right);
		TextView tv = (TextView) view.findViewById(R.id.title_btn_right_one);
		tv.setOnClickListener(new ChangeGoodsSubmitListener(this));
	}
}
