/*
 * Lets the user choose one of three after-sale paths for an order: refund, return with refund, or
 * exchange. onCreate reads the order id, a state code, the receive flag, the edit flag and the
 * after-sale id from the launching intent, then shows or hides the three rows by the state code.
 * onClick copies orderUuid, isReceive, isEdit and afterSaleUuid as extras into the screen for the
 * tapped row. The exchange row opens its screen only when the state code is "7".
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class AfterMarkActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate to the most recently created instance of this screen, and cleared when that instance finishes.
	 */
	public static AfterMarkActivity activeInstance;
	public RelativeLayout returnMoneyLayout;
	public RelativeLayout returnGoodsLayout;
	public RelativeLayout changeGoodsLayout;
	private int isReceive;
	private String orderUuid;
	private boolean isEdit;
	private String afterSaleUuid;
	/**
	 * Read in onCreate and compared with "7", "4" and "5" there and in onClick. equals is called
	 * on it directly, so the launching intent is expected to carry a "state" extra.
	 */
	private String state;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_money:
			Intent returnIntent = new Intent(AfterMarkActivity.this, ReturnMoneyActivity.class);
			returnIntent.putExtra("orderUuid", orderUuid);
			returnIntent.putExtra("isReceive", isReceive);
			returnIntent.putExtra("isEdit", isEdit);
			// onCreate fills afterSaleUuid with the two-argument getString, which yields "" for a
			// missing or null key. So this String extra is "" rather than null when no id was
			// given.
			returnIntent.putExtra("afterSaleUuid", "" + afterSaleUuid);
			startActivity(returnIntent);
			break;
		case R.id.return_goods:
			returnGoodsLayout.setVisibility(View.VISIBLE);
			changeGoodsLayout.setVisibility(View.VISIBLE);
			Intent returnGoodsIntent = new Intent(AfterMarkActivity.this, ReturnMoneyGoodsActivity.class);
			returnGoodsIntent.putExtra("orderUuid", orderUuid);
			returnGoodsIntent.putExtra("isReceive", isReceive);
			returnGoodsIntent.putExtra("isEdit", isEdit);
			returnGoodsIntent.putExtra("afterSaleUuid", "" + afterSaleUuid);
			startActivity(returnGoodsIntent);
			break;
		case R.id.change_goods:
			// Unlike the other two rows, the exchange screen is gated. For any state other than
			// "7", only a long toast is shown and no screen opens.
			if (state.equals("7")) {
				Intent changeGoodsIntent = new Intent(AfterMarkActivity.this, ChangeGoodsActivity.class);
				changeGoodsIntent.putExtra("orderUuid", orderUuid);
				changeGoodsIntent.putExtra("isReceive", isReceive);
				changeGoodsIntent.putExtra("isEdit", isEdit);
				changeGoodsIntent.putExtra("afterSaleUuid", "" + afterSaleUuid);
				startActivity(changeGoodsIntent);

			} else {
				Toast.makeText(AfterMarkActivity.this, "请确认收货后再提交换货申请", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_mark);
		activeInstance = this;

		returnMoneyLayout = (RelativeLayout) findViewById(R.id.return_money);
		returnGoodsLayout = (RelativeLayout) findViewById(R.id.return_goods);
		changeGoodsLayout = (RelativeLayout) findViewById(R.id.change_goods);

		findViewById(R.id.return_money).setOnClickListener(this);
		findViewById(R.id.return_goods).setOnClickListener(this);
		findViewById(R.id.change_goods).setOnClickListener(this);

		if (getIntent() != null) {
			orderUuid = getIntent().getStringExtra("orderUuid");
			state = getIntent().getStringExtra("state");
			isReceive = getIntent().getExtras().getInt("isReceive");
			isEdit = getIntent().getExtras().getBoolean("isEdit");
			afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid", "");
		}

		// Refund visibility depends only on "7", and the other two rows depend only on "4" or "5".
		// For example, state "5" leaves just the refund row, and state "7" leaves just the return
		// and exchange rows.
		if (state.equals("7")) {
			returnMoneyLayout.setVisibility(View.GONE);
		} else {
			returnMoneyLayout.setVisibility(View.VISIBLE);
		}
		if (state.equals("4") || state.equals("5")) {
			returnGoodsLayout.setVisibility(View.GONE);
			changeGoodsLayout.setVisibility(View.GONE);
		} else {
			returnGoodsLayout.setVisibility(View.VISIBLE);
			changeGoodsLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only when it still points to this instance and the instance is
		// really finishing. A destroy for a configuration change leaves the reference for the
		// recreated screen to overwrite. An older instance finishing late does not clear a newer
		// one.
		if (activeInstance == this && isFinishing()) {
			activeInstance = null;
		}
		super.onDestroy();
	}
}
