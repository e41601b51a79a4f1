/*
 * Collects a free-text arbitration reason for an order's after-sale record and submits it. The
 * title-bar button's listener checks the text and calls submitArbitration. That method shows the
 * loading dialog and sends the text with orderUuid and afterSaleUuid through
 * ShoppingApi.applyArbitrate, handing this activity to ApplyArbitrationCallback.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class ApplyArbitrationActivity extends BaseActivity {
	private View titleRightView;
	EditText reasonContent;
	private String orderUuid;
	private String afterSaleUuid;

	public final void submitArbitration(String content) {
		LoadingDialogUtils.showLoading(this);
		ShoppingApi.applyArbitrate(content, orderUuid, afterSaleUuid, new ApplyArbitrationCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_arbitration);

		titleRightView = findViewById(R.id.title_btn_right);
		TextView button = (TextView) titleRightView.findViewById(R.id.title_btn_right_one);
		button.setText("提交");
		button.setVisibility(View.VISIBLE);

		reasonContent = (EditText) findViewById(R.id.apply_arbitration_reason_content);
		button.setOnClickListener(new ApplyArbitrationSubmitClickListener(this));

		// Both ids come from the intent's extras and stay null if a key is absent. They are read
		// only when a submit happens.
		if (getIntent() != null) {
			orderUuid = getIntent().getExtras().getString("orderUuid");
			afterSaleUuid = getIntent().getExtras().getString("afterSaleUuid");
		}
	}
}
