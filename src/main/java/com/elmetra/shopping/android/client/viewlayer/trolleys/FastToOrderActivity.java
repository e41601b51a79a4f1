/*
 * Single-item checkout screen, built from the order model it is handed rather than from a cart.
 * onCreate binds the list and bottom bar. When the launching intent has extras, it sends stock,
 * goods, SKU and quantity to ShoppingApi.submitFastOrder behind a loading dialog. showOrderDetail
 * must run before the clear, refresh and address methods, because it creates the adapter, header
 * and coupon text they use. Selection state sits in fields shared by applyOrderSummary,
 * applyPromotion and the clear methods, and submitOrder passes those fields as they stand to
 * saveOrderWithProduct.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.expandable.OrderExpandableAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.FastSumOrderModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderAddressData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderStoreData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.SumOrderData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.OrderPriceUtils;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.PromotionPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单件商品直接下单页面
 * 
 */
public class FastToOrderActivity extends BaseActivity {

	/**
	 * Inflated in showOrderDetail; refreshAddressView and onActivityResult dereference it, so both
	 * need that method to have run first.
	 */
	private View addressHeader;
	private ExpandableListView trolleyList;
	OrderExpandableAdapter adapter;
	private Button balanceButton;
	/**
	 * Store groups shown by the adapter, summed by applyPromotion and walked by clearPromotions.
	 */
	List<OrderStoreData> storeList = new ArrayList<OrderStoreData>();
	/**
	 * Starts as an empty object, so a fresh screen counts as having no address; submitOrder reads
	 * its uuid, so it must be non-null when the order is sent.
	 */
	OrderAddressData address = new OrderAddressData();
	private RelativeLayout couponLayout;

	/**
	 * Filled from the summary maps and reset to an empty string by the clear methods; still null
	 * if submitOrder runs before any summary.
	 */
	private String promotionUuids, couponUuids;
	String usedBalance = "0", payMode, deliveryMode, invoiceInfo;
	float balance = 0;
	/**
	 * Last computed order price; refreshTotal redraws it without recomputing.
	 */
	private float totalPrice;
	private TextView balanceText;
	ImageView accountCheckView;
	TextView couponText, numberText;
	/**
	 * While true, confirmPromotionSelection shows a dialog and returns false; couponChecked gates
	 * confirmCouponSelection the same way.
	 */
	private boolean promotionChecked = false;
	boolean couponChecked = false;
	/**
	 * Turned on in showOrderDetail and sent as the use-balance flag on submit.
	 */
	boolean balanceChecked = false;
	private String stockUuid, goodsUuid, skuNo, goodsNumber;
	/**
	 * Read by clearCoupons, which needs it to hold a model whose coupon list is non-null.
	 */
	FastSumOrderModel sumOrderModel;
	PromotionPopup loadingDialog;

	/**
	 * 刷新地址
	 */
	private void refreshAddressView() {

		// A null address, or one whose uuid is null or empty, counts as no address: uuid "" shows
		// the prompt and hides the content.
		if (address == null || TextUtils.isEmpty(address.getAddressUuid())) {
			// 没有地址， 显示添加收货地址提示的图片
			addressHeader.findViewById(R.id.no_address).setVisibility(View.VISIBLE);
			addressHeader.findViewById(R.id.address_content).setVisibility(View.GONE);
			addressHeader.findViewById(R.id.no_address).setOnClickListener(new FastToOrderNoAddressClickListener(this));
		} else {
			// 反之
			addressHeader.findViewById(R.id.no_address).setVisibility(View.GONE);
			// A null consignee or address shows as an empty value after its label.
			addressHeader.findViewById(R.id.address_content).setVisibility(View.VISIBLE);
			((TextView) addressHeader.findViewById(R.id.address_name)).setText("收货人: " + ((address.getConsignee() == null) ? "" : address.getConsignee()));
			((TextView) addressHeader.findViewById(R.id.address_phone)).setText(address.getMobile());
			((TextView) addressHeader.findViewById(R.id.address_details)).setText("地址: " + ((address.getAddress() == null) ? "" : address.getAddress()));
		}
	}

	public final void showOrderDetail(final FastSumOrderModel sumOrderModel) {
		adapter = new OrderExpandableAdapter(this, storeList);
		addressHeader = LayoutInflater.from(this).inflate(R.layout.head_submit_address, null);
		trolleyList.addHeaderView(addressHeader);
		trolleyList.setAdapter(adapter);
		trolleyList.setOnChildClickListener(adapter);
		
		// 展开所有分组
		for (int i = 0; i < storeList.size(); i++) {
			// Expands each store present now; groups added to storeList later stay collapsed.
			trolleyList.expandGroup(i);
		}
		trolleyList.setGroupIndicator(null);
		trolleyList.setOnGroupClickListener(new FastToOrderGroupClickListener(this));

		adapter.setPromotionListener(new FastToOrderPromotionClickListener(this));

		address = sumOrderModel.getData().getAddress();
		ActivityHelper.initStatusBar();

		refreshAddressView();
		addressHeader.findViewById(R.id.address_content).setOnClickListener(new FastToOrderAddressEditListener(this));

		View bottomView = LayoutInflater.from(this).inflate(R.layout.foot_submit, null);
		trolleyList.addFooterView(bottomView);
		ActivityHelper.initStatusBar();
		couponLayout = (RelativeLayout) bottomView.findViewById(R.id.order_coupon_layout);
		couponText = (TextView) bottomView.findViewById(R.id.order_coupon_text);
		// 优惠券
		if (sumOrderModel.getData().getCoupons() == null || sumOrderModel.getData().getCoupons().size() == 0) {
			// A null or empty coupon list shows 暂无 in grey, and the coupon row still gets its
			// click listener below.
			couponText.setText("暂无");
			couponText.setTextColor(getResources().getColor(R.color.rgb_999999));
		} else {
			SumOrderData sumOrderData = sumOrderModel.getData();
			// The first coupon is preselected and its discount shown, e.g. a discount of 5 gives
			// "¥ 5".
			OrderCouponData couponData = sumOrderData.getCoupons().get(0);
			if (couponData == null) {
				// A null first coupon ends the method here, so the coupon listener, balance row
				// and price summary are never set up.
				return;
			} else {
				couponData.setSelected(true);
				couponText.setText("¥ " + couponData.getDiscount());
			}
		}
		couponLayout.setOnClickListener(new FastToOrderCouponClickListener(this,sumOrderModel));

		// 账户余额
		String accontbal = sumOrderModel.getData().getBalance();
		((TextView) bottomView.findViewById(R.id.accontbal_value)).setText(PriceFormatter.formatPrice(accontbal) + "元");
		accountCheckView = (ImageView) bottomView.findViewById(R.id.account_check);
		// 是否使用余额
		usedBalance = "" + sumOrderModel.getData().getBalance();
		balanceChecked = true;
		accountCheckView.setImageResource(R.drawable.switch_on);
		// The balance must be numeric text, e.g. "23.50" parses to 23.5; a null balance becomes
		// "null" and Float.parseFloat throws NumberFormatException.
		balance = Float.parseFloat(usedBalance);

		accountCheckView.setOnClickListener(new FastToOrderBalanceClickListener(this,sumOrderModel));

		// Runs after the first coupon is marked selected, so the summary sees that selection.
		applyOrderSummary(sumOrderModel.getData());
	}

	public final void applyOrderSummary(SumOrderData sumOrderModel) {
		// The map must hold a non-null Boolean under couponCheck and a Float under orderPrice;
		// casting Object to float unboxes a Float, so a Double there throws ClassCastException.
		Map<String, Object> dataMap = OrderPriceUtils.summarizeOrder(sumOrderModel);
		couponUuids = (String) dataMap.get("couponUuids");
		couponChecked = (Boolean) dataMap.get("couponCheck");
		totalPrice = (float) dataMap.get("orderPrice");
		OrderPriceUtils.showPrice(totalPrice, balance, balanceText);
	}

	public final boolean confirmCouponSelection(List<OrderPromotionData> promotions, int index, TextView promotionText) {
		// With a coupon applied, the caller gets false and the choice moves to the dialog, whose
		// confirm listener receives the promotions, index and text view. With none applied, the
		// caller gets true and proceeds.
		if (couponChecked) {
			View v = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false);
			ConfirmDialog dialog = new ConfirmDialog(this, v);
			dialog.setListener(new CouponDialogCancelListener(this));
			dialog.setConfirmCallback(new CouponDialogConfirmListener(this,promotions,index,promotionText));
			dialog.show();
			return false;
		}
		return true;
	}

	public final void submitOrder() {
		// The loading dialog opens before the request; the result goes to the GetOrderCallback
		// built with this activity.
		LoadingDialogUtils.showLoading(this);
		ShoppingApi.saveOrderWithProduct(address.getAddressUuid(), promotionUuids, couponUuids, balanceChecked, payMode, deliveryMode, invoiceInfo,
				new GetOrderCallback(this));
	}

	public final void applyPromotion() {
		// Recomputes from storeList and overwrites totalPrice, replacing any price set by
		// applyOrderSummary.
		Map<String, Object> dataMap = OrderPriceUtils.summarizeStores(storeList);
		promotionUuids = (String) dataMap.get("promotionUuids");
		promotionChecked = (Boolean) dataMap.get("promotionCheck");
		totalPrice = (float) dataMap.get("orderPrice");
		OrderPriceUtils.showPrice(totalPrice, balance, balanceText);
	}

	public final void refreshTotal() {
		OrderPriceUtils.showPrice(totalPrice, balance, balanceText);
	}

	public final void clearPromotions() {
		// Only the first promotion of each store has its details deselected. A store with a
		// non-empty promotion list needs its first entry to have a details list.
		for (int i = 0; i < storeList.size(); i++) {
			if (storeList.get(i).getPromotions() != null && !storeList.get(i).getPromotions().isEmpty()) {
				for (int j = 0; j < storeList.get(i).getPromotions().get(0).getDetails().size(); j++) {
					storeList.get(i).getPromotions().get(0).getDetails().get(j).setSelcted(false);

				}

			}

		}
		// Notified after the loop so the deselected details redraw; the empty promotionUuids then
		// goes out on the next submit.
		adapter.notifyDataSetChanged();
		promotionChecked = false;
		promotionUuids = "";
	}

	public final void clearCoupons() {
		// Unlike showOrderDetail, this loop has no null check, so the coupon list must exist;
		// every coupon is deselected.
		SumOrderData sumOrderModel = this.sumOrderModel.getData();
		for (int i = 0; i < sumOrderModel.getCoupons().size(); i++) {
			sumOrderModel.getCoupons().get(i).setSelected(false);
		}
		couponText.setText("未选择");
		couponChecked = false;
		couponUuids = "";

	}

	public final boolean confirmPromotionSelection() {
		if (promotionChecked) {
			View v = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false);
			ConfirmDialog dialog = new ConfirmDialog(this, v);
			dialog.setListener(new PromotionDialogCancelListener(this));
			dialog.setConfirmCallback(new PromotionDialogConfirmListener(this));
			dialog.show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and an addressCap extra replaces the address. data
		// must be non-null in that case, and any other result keeps the current address.
		if (requestCode == 1 && resultCode == RESULT_OK && data.getSerializableExtra("addressCap") != null) {
			address = (OrderAddressData) data.getSerializableExtra("addressCap");
			refreshAddressView();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toorder);
		ActivityHelper.initStatusBar();
		getContentView();
		// Bound here because showOrderDetail uses trolleyList and every price method writes to
		// balanceText.
		trolleyList = (ExpandableListView) findViewById(R.id.trolleys_exlist);
		balanceButton = (Button) findViewById(R.id.balance_btn);
		balanceText = (TextView) findViewById(R.id.balance_text);
		numberText = (TextView) findViewById(R.id.number_text);

		balanceButton.setOnClickListener(new FastToOrderAddressClickListener(this));

		// Without extras, no order request is sent and the list is never built.
		if (getIntent().getExtras() != null) {
			stockUuid = getIntent().getExtras().getString("stockUuid");
			goodsUuid = getIntent().getExtras().getString("uuid");
			skuNo = getIntent().getExtras().getString("skuNo");
			goodsNumber = getIntent().getExtras().getString("number");
			LoadingDialogUtils.showLoading(this);
			ShoppingApi.submitFastOrder(goodsUuid, skuNo, goodsNumber, stockUuid, new FastToOrderSubmitCallback(this));
		}
	}
}
