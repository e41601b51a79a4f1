/*
 * Shows the shopping cart as an expandable list, with one group per store and one child per
 * product, and keeps checks and the running price in step. onResume resets select-all and requests
 * the cart list. loadCarts rebuilds trolleyDatas from a model, setupList binds a new adapter and
 * listeners to that list, and calculateTotal refreshes the price. The listener classes share
 * trolleyDatas, editMode and stockUuids with this fragment and address products by group and child
 * position.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.expandable.TrolleyExpandableAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.CartProductData;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.StoreCart;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.TrolleyData;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.TrolleyDataModel;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TrolleysFragment extends BaseFragment implements AbsListView.OnScrollListener{

	private View mRootView;
	Button balanceButton;
	TextView totalText;
	/**
	 * Mirrors the select-all checkbox and is recomputed by calculateTotal.
	 */
	boolean isAllCheck = false;

	private ExpandableListView expandableList;
	SwipeToLoadLayout mSwipe;

	TrolleyExpandableAdapter cartAdapter;
	
	/**
	 * The adapter holds this same list instance, so loadCarts clears and refills it in place
	 * rather than replacing it.
	 */
	List<TrolleyData> trolleyDatas = new ArrayList<TrolleyData>();
	boolean editMode = false;
	private CheckBox jiesuan__choice;
	TextView balanceText;
	/**
	 * Semicolon-joined stock uuids of the checked products, written only by buildProductIds.
	 */
	String stockUuids; 

	/**
	 * Flips the store's check and copies the new state to every product in the group, then redraws
	 * the list and recomputes the total.
	 */
	public final void toggleStore(int groupPos){
		trolleyDatas.get(groupPos).getStoreCart()
				.toggle();
		boolean checked = trolleyDatas.get(groupPos).getStoreCart()
				.isChecked();
		int size = trolleyDatas.get(groupPos).getProductDatas().size();
		for (int i = 0; i < size; i++) {
			trolleyDatas.get(groupPos).getProductDatas().get(i).setChecked(checked);
		}
		cartAdapter.notifyDataSetChanged();
		calculateTotal();
	}
	
	/**
	 * Flips one product, then checks the store only if every product in the group is now checked.
	 * For example, checking the last unchecked of three products also checks its store.
	 */
	public final void toggleProduct(int groupPos, int childPos){
		trolleyDatas.get(groupPos).getProductDatas().get(childPos).toggle();
		int size = trolleyDatas.get(groupPos).getProductDatas().size();
		boolean allChecked = true;
		for (int i = 0; i < size; i++) {
			if(!trolleyDatas.get(groupPos).getProductDatas().get(i).isChecked())
				allChecked = false;
		}
		trolleyDatas.get(groupPos).getStoreCart().setChecked(allChecked);
		cartAdapter.notifyDataSetChanged();
		calculateTotal();
	}
	
	/**
	 * Rebuilds the groups from a fresh cart model and keeps the existing selection. Stock uuids of
	 * the checked products are collected before clear() discards the old objects, and each newly
	 * parsed product with a matching stock uuid starts checked.
	 */
	public final void loadCarts(TrolleyDataModel model){
		
		List<String> prodUuids = new ArrayList<String>();
		
		for (int i = 0; i < trolleyDatas.size(); i++) {
			for (int j = 0; j < trolleyDatas.get(i).getProductDatas().size(); j++) {
				if(trolleyDatas.get(i).getProductDatas().get(j).isChecked())
					prodUuids.add(trolleyDatas.get(i).getProductDatas().get(j).getStockUuid());
			}
		}

		trolleyDatas.clear();

		// A null model or null data leaves the cart empty.
		if (model != null && model.getAPIResult().getData() != null) {

			// Initialize carts by store.
			List<StoreCart> carts = model.getAPIResult().getData()
					.getCartStore();

			Gson gson = new Gson();
			for (int i = 0; i < carts.size(); i++) {
				TrolleyData trolleyData = new TrolleyData();
				List<CartProductData> productDatas = new ArrayList<CartProductData>();
				// Each store's products sit in a JSON object keyed by the store uuid and are
				// parsed one at a time with Gson.
				JsonArray productAry = model.getAPIResult().getData()
						.getCarts().getShoppingCart()
						.getAsJsonArray(carts.get(i).getStoreUuid());
				for (int j = 0; j < productAry.size(); j++) {
					CartProductData p = gson.fromJson(productAry.get(j),
							CartProductData.class);
					if(prodUuids.contains(p.getStockUuid()))
						p.setChecked(true);
					productDatas.add(p);
				}
				// An empty product list leaves allChecked true, so a store with no products starts
				// checked.
				boolean allChecked = true;
				for (int j = 0; j < productDatas.size(); j++) {
					if(!productDatas.get(j).isChecked())
						allChecked = false;
				}
				carts.get(i).setChecked(allChecked);
				trolleyData.setStoreCart(carts.get(i));
				trolleyData.setProductDatas(productDatas);
				trolleyDatas.add(trolleyData);
			}
		}
	}

	public final void requestCarts() {
		ShoppingApi.getCartList(new TrolleysCartListCallback(this));
	}

	/**
	 * Creates a fresh adapter over trolleyDatas and wires the click, check and count listeners.
	 * Only the groups present at call time are expanded.
	 */
	public final void setupList() {

		cartAdapter = new TrolleyExpandableAdapter(getActivity(), trolleyDatas);
		
		View emptyView = mRootView.findViewById(R.id.empty_view);

		expandableList.setAdapter(cartAdapter);

		expandableList.setEmptyView(emptyView);

		for (int i = 0; i < trolleyDatas.size(); i++) {
            expandableList.expandGroup(i);
        }
		
		expandableList.setGroupIndicator(null);
		
		expandableList.setOnGroupClickListener(new TrolleysGroupClickListener(this));
		
		cartAdapter.setItemClickListener(new TrolleysGoodsClickListener(this));
			
		cartAdapter.setChildCheckedListener(new TrolleysProductCheckListener(this));
		
		cartAdapter.setGroupCheckedListener(new TrolleysStoreCheckListener(this));
		
		cartAdapter.setCountChangedListener(new TrolleysQuantityChangeListener(this));

	}

	/**
	 * Joins the checked products as "5_" + product id + "_" + attr ids, separated by ";". As a
	 * side effect it stores their stock uuids, joined the same way, in stockUuids. For example,
	 * checked products 7/3 and 8/4 give 5_7_3;5_8_4. With nothing checked, both strings are empty.
	 */
	public final String buildProductIds() {
		StringBuffer sbIds = new StringBuffer();
		StringBuffer sbSkuIds = new StringBuffer();
		List<CartProductData> list = new ArrayList<CartProductData>();
		for (int i = 0; i < trolleyDatas.size(); i++) {
			List<CartProductData> items = trolleyDatas.get(i).getProductDatas();
			for (int j = 0; j < items.size(); j++) {
				if(items.get(j).isChecked())
					list.add(items.get(j));
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size() - 1) {
				sbIds.append("5" + "_" + list.get(i).getProductId() + "_" + list.get(i).getAttrIds());
				sbSkuIds.append("" + list.get(i).getStockUuid());
			} else {
				sbIds.append("5" + "_" + list.get(i).getProductId() + "_" + list.get(i).getAttrIds() + ";");
				sbSkuIds.append(list.get(i).getStockUuid() + ";");
			}
		}
		String ids = sbIds.toString();
		stockUuids = sbSkuIds.toString();
		return ids;
	}

	/**
	 * Sums getTotalPrice over the checked products and ticks select-all only if every product is
	 * checked. For example, 2.5 and 10 both checked show "¥  12.50".
	 */
	public final void calculateTotal() {

		float total = 0.00f;
		boolean tempAllCheck = true;
		for (int i = 0; i < trolleyDatas.size(); i++) {
			List<CartProductData> items = trolleyDatas.get(i).getProductDatas();
			for (int j = 0; j < items.size(); j++) {
				if (items.get(j).isChecked()) {
					total += items.get(j).getTotalPrice();
				}else{
					tempAllCheck = false;
				}
			}
		}
		// Without this check an empty cart would leave tempAllCheck true and tick select-all.
		if(trolleyDatas.isEmpty())
			tempAllCheck = false;

		isAllCheck = tempAllCheck;
		jiesuan__choice.setChecked(isAllCheck);
		
		// The pattern always prints two decimals and at least one integer digit, so zero shows as
		// 0.00.
		DecimalFormat df = new DecimalFormat("##0.00");

		balanceText.setText("¥  " + df.format(total));

	}

	/**
	 * Finds the views and attaches the edit-mode, bottom-button, select-all and pull-to-refresh
	 * listeners. The list adapter is attached later, in setupList.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_trolleys, container, false);
		
		expandableList =  (ExpandableListView) mRootView
				.findViewById(R.id.swipe_recycler);

		mSwipe = (SwipeToLoadLayout) mRootView.findViewById(R.id.swiplayout);

		expandableList.setOnScrollListener(this);

		mSwipe.setRefreshEnabled(true);

		TextView mRightBtnText = (TextView) mRootView.findViewById(
				R.id.title_btn_right).findViewById(R.id.title_btn_right_one);

		mRightBtnText.setOnClickListener(new TrolleysEditModeClickListener(this,mRightBtnText));

		jiesuan__choice = (CheckBox) mRootView.findViewById(R.id.balance_check);
		balanceButton = (Button) mRootView.findViewById(R.id.balance_btn);
		balanceText = (TextView) mRootView.findViewById(R.id.balance_text);
		totalText = (TextView) mRootView.findViewById(R.id.balance_heji);

		balanceButton.setOnClickListener(new TrolleysBalanceClickListener(this));

		jiesuan__choice.setOnClickListener(new TrolleysAllBtnClickListener(this));

		mSwipe.setOnRefreshListener(new TrolleysRefreshListener(this));

		return mRootView;
	}

	/**
	 * Each return to the fragment resets select-all, shows the loading dialog and refetches the
	 * cart. The price label shows zero until the total is recomputed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isAllCheck = false;
		jiesuan__choice.setChecked(false);
		LoadingDialogUtils.showLoading(getActivity());
		requestCarts();
		balanceText.setText("¥ 0.00");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ActivityHelper.initialize();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		
	}

	/**
	 * Allows pull-to-refresh only when the list is at its very top: position 0 is visible and the
	 * first child's top is 0. Any other position, or a list with no child view, turns it off.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getFirstVisiblePosition() == 0
				&& expandableList.getChildAt(0) != null) {
			if (expandableList.getChildAt(0).getTop() == 0)
				mSwipe.setRefreshEnabled(true);
			else
				mSwipe.setRefreshEnabled(false);
		} else {
			mSwipe.setRefreshEnabled(false);
		}
	}

}
