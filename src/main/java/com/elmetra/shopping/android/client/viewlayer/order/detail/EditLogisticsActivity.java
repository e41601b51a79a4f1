/*
 * Lets the user enter a logistics number and logistics name for an after-sale record. onCreate
 * turns the title bar's right button into a visible submit button wired to
 * SubmitLogisticsClickListener, keeps the two inputs and reads the order and record ids from the
 * intent. submitLogistics shows the loading dialog and sends applyBackStore with
 * EditLogisticsCallback.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class EditLogisticsActivity extends BaseActivity {


	EditText numberInput;
	EditText logisticsInput;


	private String orderUuid;
	private String afterSaleUuid;

	public final void submitLogistics(String logisticsNumber,String logistics){
		LoadingDialogUtils.showLoading(EditLogisticsActivity.this);
		// applyBackStore takes orderUuid first, then the number and the logistics name, with
		// afterSaleUuid last. Swapping the two strings would send each value in the other's place.
		ShoppingApi.applyBackStore(orderUuid,logisticsNumber,logistics,  afterSaleUuid, new EditLogisticsCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_logistics);
		TextView submit = (TextView) findViewById(R.id.title_btn_right).findViewById(R.id.title_btn_right_one);
		submit.setText(getResources().getString(R.string.submit));
		submit.setVisibility(View.VISIBLE);
		TextView logsTitle = (TextView) findViewById(R.id.peisong_text);
		logsTitle.setTextColor(getResources().getColor(R.color.rgb_141414));
		numberInput = (EditText) findViewById(R.id.wuliu_number_text);
		logisticsInput = (EditText) findViewById(R.id.logistics_text);
		submit.setOnClickListener(new SubmitLogisticsClickListener(this));
		if(getIntent()!=null){
			orderUuid = getIntent().getExtras().getString("orderUuid");
			afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid");
		}

	}



}
