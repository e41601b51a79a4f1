/*
 * Shows a two-column grid of UserFoot items loaded from ShoppingApi.getProductHistory, with an
 * edit mode, a select-all checkbox and a delete-all button handled by separate listener classes.
 * onCreate finds the views and starts the load only when the network is available. setupRecycler
 * builds the adapters over footList. onResume returns the screen to its normal, unselected state
 * each time it comes back.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserFoot;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.GridSpacingDecoration;
import com.elmetra.shopping.android.client.widget.recycleview.GridSpanSizeLookup;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserFootActivity extends BaseActivity{

	/**
	 * Static, so these mode flags are shared by every instance and outlive the activity; onResume
	 * resets them to normal mode.
	 */
	public static boolean isNormalMode = true;
	public static boolean isEditMode = false;

	 UserFootAdapter footAdapter;
	 WrapperAdapter wrapperAdapter;
	 RecyclerViewEmptySupport recyclerView;

	private GridLayoutManager layoutManager;
	private View titleRightView;
	private Button deleteAllButton;
	 TextView titleRightText;
	 RelativeLayout deleteAllLayout;
	 CheckBox allCheckBox;
	 /**
	  * Handed to UserFootAdapter in setupRecycler, and cleared of checks item by item in onResume.
	  */
	 List<UserFoot> footList = new ArrayList<UserFoot>();
	 int pageIndex=0;
	 int selectedCount = 0;
	 int totalCount = 0;
     boolean isLoading = true;
	 public boolean isAllChecked = true;
	 
	 /**
	  * Needs the recyclerView found in onCreate. It wraps UserFootAdapter in a WrapperAdapter and
	  * passes that wrapper with the grid's span count to GridSpanSizeLookup.
	  */
	 public final void setupRecycler() {
			footAdapter = new UserFootAdapter(footList, this);
			wrapperAdapter = new WrapperAdapter(footAdapter);
			footAdapter.setOnItemClickListener(new UserFootItemClickListener(this));

			recyclerView.setAdapter(wrapperAdapter);

				// Two columns, matching the span count passed to GridSpanSizeLookup.
				layoutManager = new GridLayoutManager(UserFootActivity.this, 2);
				layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(
						(WrapperAdapter) recyclerView.getAdapter(), layoutManager
								.getSpanCount()));
				recyclerView.setHasFixedSize(true);
				recyclerView.setLayoutManager(layoutManager);

		}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_foot);

		ActivityHelper.init();
		recyclerView = (RecyclerViewEmptySupport)findViewById(R.id.foot_recycler_view);
        recyclerView.setEmptyView(findViewById(R.id.recycler_empty_view));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, false));
		titleRightView = findViewById(R.id.title_btn_right);
		deleteAllLayout = (RelativeLayout)findViewById(R.id.foot_delete_all);
		allCheckBox = (CheckBox)findViewById(R.id.foot_all_check);
		deleteAllButton = (Button)findViewById(R.id.foot_all_btn);
		titleRightText = (TextView) titleRightView.findViewById(R.id.title_btn_right_one);
		deleteAllButton.setOnClickListener(new UserFootDeleteClickListener(this));
		allCheckBox.setOnClickListener(new UserFootSelectAllListener(this));
		titleRightText.setOnClickListener(new UserFootEditClickListener(this));
		isLoading = true;
		// Without a network only a toast appears, so footList stays empty and the empty view
		// shows.
		if (isNetworkAvailable()) {
			LoadingDialogUtils.showLoading(this);
			PrefsUtils.getLoginInfo(UserFootActivity.this);
			ShoppingApi.getProductHistory(new UserFootLoadCallback(this));
		} else {
			Toast.makeText(this, "请先检查网络", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		// Resets edit state before super: the title text, the hidden delete bar, cleared checks on
		// every item and an unchecked select-all box.
		titleRightText.setText("编辑");
		deleteAllLayout.setVisibility(View.GONE);
		isNormalMode = true;
		isEditMode = false;
		isAllChecked = true;
		for (int i = 0; i < footList.size(); i++){
			footList.get(i).setFootCheck(0);
		}
		allCheckBox.setChecked(false);
		// wrapperAdapter stays null until setupRecycler has run, so this refresh is skipped before
		// then.
		if (wrapperAdapter != null) {
			wrapperAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
