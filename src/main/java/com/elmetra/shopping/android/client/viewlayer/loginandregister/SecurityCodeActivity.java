/*
 * Final step, where the user sets a password. Mode 1 registers the mobile number, mode 2 resets
 * the password for the given uUid, and mode 3 only touches the title; the mode comes from the
 * "mark" extra and the other values from extras too. Both requests require 6 to 20 characters and
 * send codeType "3". An eye button switches the field between hidden and visible text.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class SecurityCodeActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleText;// 头部导航
    private boolean passwordHidden = true;
    private ImageView pwdToggle;
	private EditText passwordInput;
	private String codeType = "3", mobile, uUid;

	private int mode;

	public static Activity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.layout_securitycode );
		ActivityHelper.setup();
		getContentView();
		// If "mark" is missing, the mode is 0: the title keeps its layout text and the next button
		// does nothing.
		mode = getIntent().getIntExtra("mark", 0);// 1/2/3 注册/找回密码/修改密码
        mobile = getIntent().getStringExtra("mobile");
        uUid = getIntent().getStringExtra("uUid");
		titleText = (TextView) findViewById(R.id.title_btn_left).findViewById(
				R.id.title_btn_left_one);

		pwdToggle = ((ImageView) findViewById(R.id.new_pwd_moth));
		passwordInput = (EditText) findViewById(R.id.input_new_pwd);
		findViewById(R.id.securityNext).setOnClickListener(this);
        pwdToggle.setOnClickListener(this);

		instance = this;
        this.passwordHidden = true;

		if( mode == 1){//手机快速注册
			titleText.setText("手机快速注册");
		}else if( mode == 2){//找回密码
			titleText.setText("");
		}else if( mode == 3){//修改密码
			titleText.setText("");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.securityNext:
			if( mode == 1){//手机快速注册
                // For example, an 8-character password calls registerCustomer with that password
                // passed twice and the result handled by RegisterCallback; a 5-character one only
                // shows a toast.
                if ( passwordInput.getText().toString() != null && passwordInput.getText().toString().length() >= 6 && passwordInput.getText().toString().length() <= 20) {
					ShoppingApi.registerCustomer(mobile, passwordInput.getText().toString(), codeType,
							passwordInput.getText().toString(), new RegisterCallback (this));
				} else {
					Toast.makeText(this,"密码格式不对", Toast.LENGTH_LONG)
							.show();
				}
			}else if( mode == 2){//找回密码
                if ( passwordInput.getText().toString() != null && passwordInput.getText().toString().length() >= 6 && passwordInput.getText().toString().length() <= 20) {
					// Recovery identifies the account by uUid instead of the mobile number.
					ShoppingApi.resetPassword(uUid, passwordInput.getText().toString(),  codeType, new ResetPasswordCallback(this));
				} else {
					Toast.makeText(this, "密码格式不对", Toast.LENGTH_LONG)
							.show();
				}
			}else if( mode == 3){//修改密码
				// Mode 3 only clears the title and sends no request.
				titleText.setText("");
			}

			break;
		case R.id.new_pwd_moth://眼睛按钮
            // Each tap flips passwordHidden and the matching icon, and keeps the cursor at the end
            // after the input type changes.
            if (passwordHidden) {
                pwdToggle.setImageResource(R.drawable.pwd_visual);
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordInput.setSelection(passwordInput.getText().length());
                passwordHidden = false;
            }else{
                pwdToggle.setImageResource(R.drawable.pwd_gone);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordInput.setSelection(passwordInput.getText().length());
                passwordHidden = true;
            }

			break;
		}

	}
}
