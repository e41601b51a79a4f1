/*
 * Shows the agreement layout on its own screen. PhoneNumberActivity opens it when the agreement
 * link is tapped, and it only sets that layout and calls ActivityHelper.setup().
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.os.Bundle;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class AgreementActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.layout_agreement );
		ActivityHelper.setup();
	}

}
