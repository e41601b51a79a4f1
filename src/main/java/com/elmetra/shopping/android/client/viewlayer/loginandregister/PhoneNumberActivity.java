/*
 * Second step of registration (mode 1) and password recovery (mode 2), chosen by the "mark" extra:
 * a phone number is sent to request a verification code, then the entered code is checked. The
 * mode decides the title and agreement texts. Code requests go to ShoppingApi with
 * RegisterCodeCallback or FindPasswordCodeCallback, and the check uses CheckCodeCallback. A
 * CodeCountdownTimer is built with this activity in onCreate. Static instance and activity fields
 * expose the current screen to other classes.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class PhoneNumberActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleText, agreementTitle;// 头部导航
	private LinearLayout registerLayout;
    TextView codeButton;
	EditText phoneInput;
	public EditText codeInput;

    private TextView agreementText;

	// 接口使用
	int mode;
	String phoneNumber, mobileCode;
	CodeCountdownTimer countdownTimer;

	public static PhoneNumberActivity instance;
	public static Activity activity;

	SpannableStringBuilder hintText;
	ForegroundColorSpan highlightSpan;
	ForegroundColorSpan graySpan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_phone_number);
		instance = this;
		ActivityHelper.setup();
		// If the extra is missing, the mode is 0: the titles stay as the layout defines them and
		// the code button does nothing.
		mode = getIntent().getIntExtra("mark", 0);// 1/2
														// 手机快速注册/找回密码
		titleText = (TextView) findViewById(R.id.title_btn_left).findViewById(
				R.id.title_btn_left_one);

		registerLayout = (LinearLayout) findViewById(R.id.register_linear);
		phoneInput = (EditText) findViewById(R.id.login_account);// 手机号输入框
		codeInput = (EditText) findViewById(R.id.register_code);// 获得验证码输入框
        agreementText = (TextView) findViewById(R.id.register_agreement);// 协议按钮
        codeButton = (TextView) findViewById(R.id.register_code_btn);// 获取验证码按钮
        agreementTitle = (TextView) findViewById(R.id.register_agreement_titie);// 按钮提示文本

		highlightSpan = new ForegroundColorSpan(getResources().getColor(
				R.color.rgb_febc1d));
		graySpan = new ForegroundColorSpan(getResources().getColor(
				R.color.rgb_999999));

		findViewById(R.id.phoneNext_btn).setOnClickListener(this);
		findViewById(R.id.register_code_btn).setOnClickListener(this);
		findViewById(R.id.register_agreement).setOnClickListener(this);

		if( mode == 1){//手机快速注册
			titleText.setText("手机快速注册");
			agreementTitle.setText(getResources().getString(
					R.string.register_agree));
			agreementText.setText(getResources().getString(R.string.agree_btn));
		}else if( mode ==2){//找回密码
			agreementTitle.setText("");
			agreementText.setText("");
			titleText.setText("");
		}
		activity = this;

		countdownTimer = new CodeCountdownTimer(this);

	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_code_btn:
			if (mode == 1) {// 手机快速注册
                // A non-empty number shows loading and requests a code. An empty one is ignored
                // without a toast, unlike mode 2. In this branch phoneNumber is not assigned.
                if ( phoneInput.getText().toString() != null && phoneInput.getText().toString().length() > 0) {

                    LoadingDialogUtils.showLoading(this);
					ShoppingApi.sendMobileCode(phoneInput
							.getText().toString(), new RegisterCodeCallback(this));
				}
			} else if (mode == 2) {// 找回密码
                if ( phoneInput.getText().toString() != null && phoneInput.getText().toString().length() > 0) {
					// Stored so that the later checkCode call sends the number the code was
					// requested for.
					phoneNumber = phoneInput.getText().toString();

					LoadingDialogUtils.showLoading(this);
					ShoppingApi.getPasswordByMobile(phoneNumber, new FindPasswordCodeCallback(this));
				} else {
					Toast.makeText(this, "", Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		case R.id.register_agreement:// agree agreement
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		case R.id.phoneNext_btn:// next step
            // A non-empty code stops the countdown, clears the button text and sends phoneNumber
            // with the code for checking. An empty code only shows a toast.
            if ( codeInput.getText().toString() != null && codeInput.getText().toString().length() > 0) {
				LoadingDialogUtils.showLoading(this);
				countdownTimer.cancel();
				codeButton.setText("");
				ShoppingApi.checkCode(phoneNumber, codeInput.getText().toString(), new CheckCodeCallback(this));
			} else {
				Toast.makeText(this,"验证码格式不对",  Toast.LENGTH_LONG).show();
			}
			
			
			break;
		}

	}
}
