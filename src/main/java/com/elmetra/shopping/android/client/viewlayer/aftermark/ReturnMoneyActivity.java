/*
 * Builds the refund-request form for an after-sale order. onCreate reads the ids and flags from
 * the intent and shows the received-goods row only when isReceive is 1. It wires the reason
 * picker, the count field with its amount watcher and a three-column image grid, then requests the
 * after-sale detail with ReturnMoneyReasonCallback under a loading dialog. applyOrderReason stores
 * the reasons, maximum amount, unit price and purchase count. Photos from the camera or gallery
 * arrive in onActivityResult and are added by addImage. Package-private fields are open to the
 * listener, watcher and callback classes that receive this activity.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class ReturnMoneyActivity extends BaseActivity implements View.OnClickListener {
	String orderUuid;
	int unusedCount;
	int buyNum;
	int isReceive;
	double onePrice;
	private RelativeLayout confirmGoodsLayout;
	double maxMoney;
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

	private EditText countInput;
	TextView returnNumberText;
	EditText confirmGoodsInput;

	private View titleRightView;

	/**
	 * Appends the bitmap and its saved file path at matching indexes in bitmaps and imagePaths.
	 * The footer is removed at three images and added back below three only when absent. For
	 * example, a third image drops the add button, while a second one keeps the existing single
	 * footer.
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
		// The adapter holds the same bitmaps list created in onCreate, so notifying it shows the
		// new picture.
		imageAdapter.notifyDataSetChanged();
	}

	private int imageCount = 0;
	double unusedPrice = 0.00;

	/**
	 * Ignored unless both the data and its reason list are present, so the empty list from
	 * onCreate can remain. A later reason dialog picks up the replaced list. parseDouble throws on
	 * a null or non-numeric maximum. A buyNum of 5 puts 5 into the count hint.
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
		// A cancelled result is discarded before decoding.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == 10) {// 拍照
			// The camera photo is taken from temp.jpg in the external storage root; the result
			// intent is not consulted.
			File output = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			Uri uri = Uri.fromFile(output);
			Bitmap bitmap = imageHelper.decodeUri(uri);
			addImage(bitmap);
		}
		if (requestCode == 20) {// 读取手机中的图片
			// A gallery result with no intent leaves here, skipping addImage and super.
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
		case R.id.return_money_reason:
			// show() comes before setContentView because an AlertDialog sets up its own content
			// when first shown and would overwrite an earlier layout. Each tap creates a fresh
			// dialog and adapter.
			reasonDialog = new AlertDialog.Builder(this).create();
			reasonDialog.show();
			reasonDialog.getWindow().setContentView(R.layout.layout_return_reason);
			reasonList = (ListView) reasonDialog.findViewById(R.id.return_reason_list);
			reasonAdapter = new ReturnReasonAdapter(this, reasons);
			reasonList.setAdapter(reasonAdapter);
			reasonList.setOnItemClickListener(new ReturnMoneyReasonItemClickListener(this));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_money);
		// The keyboard starts hidden, and when it opens the window resizes rather than pans.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		findViewById(R.id.return_money_reason).setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.return_money_content);
		imageRecycler = (RecyclerView) findViewById(R.id.return_order_recycle);
		returnNumberText = (TextView) findViewById(R.id.return_money_number_content);
		countInput = (EditText) findViewById(R.id.return_money_count_content);
		// amountWatcher is already non-null here because field initializers run before onCreate.
		countInput.addTextChangedListener(amountWatcher);
		reasonInput = (EditText) findViewById(R.id.return_money_reason_content);
		confirmGoodsLayout = (RelativeLayout) findViewById(R.id.return_confirm_goods);
		confirmGoodsInput = (EditText) findViewById(R.id.return_confirm_goodsr_content);

		titleRightView = findViewById(R.id.title_btn_right);
		TextView rightButton = (TextView) titleRightView.findViewById(R.id.title_btn_right_one);
		rightButton.setText(getResources().getString(R.string.submit));
		rightButton.setVisibility(View.VISIBLE);
		titleRightView.setOnClickListener(this);

		addImageButton = new ImageView(this);
		addImageButton.setImageResource(R.drawable.upload_img_selector);
		imageHelper = new ImagePicker(this);

		orderUuid = getIntent().getStringExtra("orderUuid");
		isReceive = getIntent().getExtras().getInt("isReceive");
		isEdit = getIntent().getExtras().getBoolean("isEdit");
		afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid", "");

		// Any isReceive other than 1, including 0 when the extra is missing, hides the
		// received-goods row.
		if (isReceive == 1) {
			confirmGoodsLayout.setVisibility(View.VISIBLE);
		} else {
			confirmGoodsLayout.setVisibility(View.GONE);
		}

		// The adapter below is built over bitmaps, so these lists must be created first and
		// addImage must keep using the same instances.
		imagePaths = new ArrayList<String>();
		reasons = new ArrayList<String>();
		bitmaps = new ArrayList<Bitmap>();
		imageAdapter = new ReturnOrderAdapter(this, bitmaps);
		imageAdapter.setOnDeleteListener(new ReturnMoneyRemoveListener(this));
		wrapperAdapter = new WrapperAdapter(imageAdapter);
		wrapperAdapter.addFooterView(addImageButton);
		addImageButton.setOnClickListener(new ReturnMoneyPickerClickListener(this));

		imageRecycler.setAdapter(wrapperAdapter);
		linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		// Three columns match the three-image cap, so two images plus the add button fill one row.
		imageRecycler.setLayoutManager(layoutManager);

		ShoppingApi.getAfterSaleDetail(orderUuid, afterSaleUuid, new ReturnMoneyReasonCallback(this));

		LoadingDialogUtils.showLoading(this);

		View view = findViewById(R.id.title_btn_right);
		TextView tv = (TextView) view.findViewById(R.id.title_btn_right_one);
		tv.setOnClickListener(new ReturnMoneySubmitListener(this));
	}

	/**
	 * Created during construction, before onCreate runs, with this activity as its argument. At
	 * that point the view fields are still null.
	 */
	public TextWatcher amountWatcher = new ReturnMoneyAmountWatcher(this);
}
