/*
 * Screen for changing the password by giving the old one. onCreate inflates the layout, binds the
 * two password fields and the title button, and connects the update button to
 * UpdatePwdClickListener. That listener checks the input and then calls submitUpdate. submitUpdate
 * sends the login info, the new password, the update type and the old password, and
 * UpdatePwdCallback handles the reply.
 */
package com.elmetra.shopping.android.client.viewlayer.updatepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class UpdatePwdActivity extends BaseActivity {

	private TextView titleLeftText;

	/**
	 * This value is sent unchanged as the update type on every request, since nothing in this
	 * class reassigns it.
	 */
	private String updateType = "3";
	/**
	 * These fields are package-visible so that UpdatePwdClickListener can read both of them
	 * directly.
	 */
	EditText newPwdInput;
	EditText oldPwdInput;

	public final void submitUpdate() {
		// The account sent is whatever PrefsUtils.getLoginInfo returns for this activity, not a
		// value the user types in.
		String loginEmail = PrefsUtils.getLoginInfo(this);
		ShoppingApi.resetPasswordByOld(loginEmail, newPwdInput.getText()
				.toString(), updateType, oldPwdInput.getText().toString(),
				new UpdatePwdCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_update_pwd);
		ActivityHelper.onActivityCreate();
		titleLeftText = (TextView) findViewById(R.id.title_btn_left)
				.findViewById(R.id.title_btn_left_one);
		newPwdInput = (EditText) findViewById(R.id.new_pwd);
		oldPwdInput = (EditText) findViewById(R.id.old_pwd);

		titleLeftText.setText("");
		titleLeftText.setVisibility(View.VISIBLE);

		findViewById(R.id.update_pwd_btn).setOnClickListener(
				new UpdatePwdClickListener(this));

	}

}
