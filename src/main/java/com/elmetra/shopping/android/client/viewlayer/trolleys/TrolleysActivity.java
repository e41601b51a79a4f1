/*
 * Sets the activity_trolley layout as its content when created and adds no other behaviour to what
 * BaseActivity provides.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import android.os.Bundle;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class TrolleysActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trolley);
	}

}
