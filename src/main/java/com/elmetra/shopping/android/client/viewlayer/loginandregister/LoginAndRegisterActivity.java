/*
 * Login screen that accepts an account and password, or hands off to QQ, WeChat or Weibo sign-in,
 * and opens PhoneNumberActivity for registration or password recovery. onCreate binds the views,
 * loads the saved account history into an AccountPopupWindow, and wires that popup's dismiss and
 * select handlers back to this activity. Third-party flows run through callback classes that
 * receive this activity and write its package-visible fields. WeixinInformCallback ends the WeChat
 * chain by calling thirdPartyLogin. A static instance field gives other classes the most recently
 * created screen.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.piaochonghui.android.client.wxapi.WXEntryActivity;
import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.datalayer.entity.model.QQModelData;
import com.elmetra.shopping.android.client.datalayer.entity.model.QQUserInforma;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginAndRegisterActivity extends BaseActivity implements
		OnClickListener {

	QQUserInforma qqUserInforma;
	private QQModelData qqModelData;
	/**
	 * Assigned in onCreate, so it always refers to the newest instance created.
	 */
	public static LoginAndRegisterActivity instance;

	/**
	 * Read by requestOpenIdInfo and requestWeixinInform, which pass them unchanged to
	 * UrlBuilder.request.
	 */
	String openIdUrl = null, refreshToken = null,
			informUrl = null;
	private String refreshUrl = null;
	/**
	 * appId goes into the WeChat refresh-token URL. unionId is written by WeixinInformCallback and
	 * read by thirdPartyLogin.
	 */
	String appId = "", weixinScope = "", weixinCode, openId, unionId,
			weixinState = null, weixinSecret = null;
	Oauth2AccessToken accessToken;
	UserInfo qqUserInfo;
	boolean qqAuthorized = false, loaded;
	private SsoHandler ssoHandler;
	private AuthInfo authInfo;
    private ImageView weiboImage, pwdToggleButton;
	EditText passwordInput, accountInput;
	ImageView accountMoreButton;
    List<String> historyAccounts;
	String emptyText = "";
	private String emptyTextPrivate = "";
	private TextView accountDivider;
    private boolean passwordHidden = true;
    private AccountPopupWindow accountPopup;

    private RelativeLayout accountLayout;

	// Wechat callback listen
		BroadcastReceiver wechatReceiver = new WechatLoginReceiver(this);

	/**
	 * 请求 QQ 用户信息
	 */
	static void requestQqUserInfo(LoginAndRegisterActivity activity) {
		// Does nothing unless the shared QQ auth object exists and holds a valid session; the
		// user-info result goes to QqUserInfoListener.
		if (MyApplication.qqAuth != null && MyApplication.qqAuth.isSessionValid()) {
			QqUserInfoListener listener = new QqUserInfoListener(activity);
			activity.qqUserInfo = new UserInfo(activity, MyApplication.qqAuth.getQQToken());
			activity.qqUserInfo.getUserInfo(listener);
		}
	}

	/**
	 * Sets the flag and always returns true, so a caller can use it inside a condition.
	 */
	static boolean markQqAuthorized(LoginAndRegisterActivity activity) {
		activity.qqAuthorized = true;
		return true;
	}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout has to be set before any findViewById below, otherwise the lookups find
			// nothing.
			setContentView(R.layout.layout_loginandregister);
			ActivityHelper.setup();
			getContentView();

			instance = this;
			weixinCode = null;
			loaded = true;
			weiboImage = (ImageView) findViewById(R.id.login_weibo_img);

			passwordInput = ((EditText) findViewById(R.id.login_pwd));
			accountMoreButton = (ImageView) findViewById(R.id.account_more);
			accountInput = ((EditText) findViewById(R.id.login_account));
			pwdToggleButton = ((ImageView) findViewById(R.id.pwd_moth));
	        accountLayout = (RelativeLayout) findViewById(R.id.account_rela);
	        accountDivider = (TextView) findViewById(R.id.account_text_divide);
	        findViewById(R.id.userLogin).setOnClickListener(this);
	        findViewById(R.id.user_register).setOnClickListener(this);
	        findViewById(R.id.user_findPwd).setOnClickListener(this);
	        findViewById(R.id.login_qq).setOnClickListener(this);
	        findViewById(R.id.login_weixin).setOnClickListener(this);
	        findViewById(R.id.login_weibo).setOnClickListener(this);
	        findViewById(R.id.login_weixin_img).setOnClickListener(this);
	        findViewById(R.id.login_qq_img).setOnClickListener(this);
	        findViewById(R.id.login_weibo_img).setOnClickListener(this);
	        accountMoreButton.setOnClickListener(this);
	        pwdToggleButton.setOnClickListener(this);
	        this.passwordHidden = true;
	        historyAccounts = new ArrayList<>();
	        qqUserInforma = new QQUserInforma();
	        qqModelData = new QQModelData();
	        // The same list object is handed to the popup and later read by AccountSelectHandler,
	        // so an adapter position indexes this list directly.
	        historyAccounts = PrefsUtils.getAccountHistory(this);
	        this.accountPopup = new AccountPopupWindow(this, historyAccounts);
	        this.accountPopup.setOnDismissListener(new PopupDismissListener(this));
	        this.accountPopup.setAccountSelectListener(new AccountSelectHandler(this));
	        
		}

	/**
	 * 为第三方登录请求数据
	 */
	public final void thirdPartyLogin(String emailString, String nickName,
			String gender, String headimg, String keyStr, final String openId,
			final String accountId) {
		// unionId comes from the activity field rather than a parameter, so WeixinInformCallback
		// sets it before calling here.
		ShoppingApi.loginByOther(emailString, unionId, nickName, gender, headimg,
				keyStr, openId, accountId, new ThirdPartyLoginCallback(this));
	}

	public final void requestOpenIdInfo() {
		UrlBuilder.request(openIdUrl, new WeixinOpenIdCallBack(this));
	}

	public final void requestWeixinInform() {
		UrlBuilder.request(informUrl, new WeixinInformCallback(this));
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		android.util.Log.i("data", "resultCode = " + resultCode);
		
		if (ssoHandler != null) {
			// Weibo SSO finishes only when the activity result is forwarded here. ssoHandler stays
			// null until a Weibo button is tapped.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
		// For this request code the method only logs.
		if (requestCode == 0x101) {
			android.util.Log.i("data", "requestCode = " + requestCode);
			android.util.Log.e("weixin", "weixin2");
		}
		
	}
	
	

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.title_btn_left_two:// 返回
			finish();
			break;
		case R.id.userLogin:
			// Accepts passwords of 6 to 20 characters. For example, "abc12" (5 characters) only
			// shows a toast, while "abc123" shows the loading dialog and calls login with the role
			// "customer".
			if (passwordInput.getText().toString() != null
					&& passwordInput.getText().toString().length() >= 6
					&& passwordInput.getText().toString().length() <= 20) {

				LoadingDialogUtils.showLoading(this);
				// Appending "" turns each Editable into a String.
				ShoppingApi.login(accountInput.getText() + "", passwordInput
						.getText() + "", "customer", new LoginCallback(this));
			} else {
				Toast.makeText(this, "", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.user_register:
			// PhoneNumberActivity reads "mark": 1 runs the registration code flow and 2 runs the
			// recovery flow.
			intent = new Intent(this, PhoneNumberActivity.class);
			intent.putExtra("mark", 1);
			startActivity(intent);

			break;
		case R.id.user_findPwd:
			intent = new Intent(this, PhoneNumberActivity.class);
			intent.putExtra("mark", 2);
			startActivity(intent);
			break;
		case R.id.login_qq:
		case R.id.login_qq_img:
			// The same listener is passed to both the qqAuth and tencentApi login calls.
			QqLoginListener listener = new QqLoginListener(this);
			MyApplication.qqAuth.login(this, "all", listener);
			MyApplication.tencentApi.login(this, "all", listener);
			break;
			

		case R.id.login_weixin:
		case R.id.login_weixin_img:
			
			// Listens for WXEntryActivity.broadcastAction so the WeChat result reaches
			// wechatReceiver.
			IntentFilter filter = new IntentFilter();
			filter.addAction(WXEntryActivity.broadcastAction);
			registerReceiver(wechatReceiver, filter);

			

			// 判断是否已经安装微信客户端
			if (MyApplication.wxApi.isWXAppInstalled()) {
				
			} else {
				// Without the WeChat client installed, shows a toast and leaves onClick before any
				// token check or request.
				Toast.makeText(LoginAndRegisterActivity.this,
						"" 
						,
						Toast.LENGTH_LONG).show();
				return;
			}
					
			SharedPreferences mySharedPreferences = getSharedPreferences(
					"SharePerfenceUtils", Activity.MODE_PRIVATE);
			// A token saved under "token" selects the refresh path. Without one, a fresh SendAuth
			// request asks the WeChat app for authorization.
			refreshToken = mySharedPreferences.getString("token", null);
			if (refreshToken != null) {
				// The refresh response is handled by WeixinOpenIdCallBack, the same callback that
				// requestOpenIdInfo uses.
				refreshUrl = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid="
						+ appId
						+ "&grant_type=refresh_token&refresh_token="
						+ refreshToken;
				UrlBuilder.request(refreshUrl, new WeixinOpenIdCallBack(this));
				android.util.Log.e("url", refreshUrl);
			} else {
				final SendAuth.Req req = new SendAuth.Req();
				// snsapi_userinfo scope is requested because the flow later fetches the user's
				// nickname and avatar.
				req.scope = "snsapi_userinfo";
				req.state = "";
				MyApplication.wxApi.sendReq(req);

				android.util.Log.e("weixin", "weixin1");
			}

			break;
			
			
		case R.id.login_weibo:
		case R.id.login_weibo_img:
			
			try {
				// AuthInfo is built from the app-level Weibo id, redirect and scope. ssoHandler is
				// kept in a field so onActivityResult can forward the result to it.
				authInfo = new AuthInfo(this, MyApplication.weiboAppId,
						MyApplication.shopUrl, MyApplication.weiboScope);

				AuthListener authListener = new AuthListener(this, (byte) 0);
				ssoHandler = new SsoHandler(this, authInfo);
				ssoHandler.authorize(authListener);
			} catch (Exception e) {
				android.util.Log.e("error", String.valueOf(e));
				LoadingDialogUtils.dismissLoading();
				Toast.makeText(this, "", Toast.LENGTH_LONG).show();
				
			}
			break;
			

		case R.id.account_more:
			// Opens the dropdown only when there is saved history. The pressed image set here is
			// reset by PopupDismissListener when the popup closes.
			if (this.historyAccounts != null && this.historyAccounts.size() > 0) {
				this.accountMoreButton.setBackgroundResource(R.drawable.account_more_press);
				this.accountPopup.showAsDropDown(this.accountDivider, -10, 0);
			}		
			break;
        case R.id.pwd_moth:
            // Switches from hidden to visible and moves the cursor back to the end after the input
            // type change. The return keeps the hide branch below from running in the same tap.
            if (this.passwordHidden) {
                this.pwdToggleButton.setBackgroundResource(R.drawable.pwd_visual);
                this.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                this.passwordInput.setSelection(this.passwordInput.getText().length());
                this.passwordHidden = false;
                return;
            }
            this.pwdToggleButton.setBackgroundResource(R.drawable.pwd_gone);
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.passwordInput.setSelection(this.passwordInput.getText().length());
            this.passwordHidden = true;
		}
	}

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        switch ( keycode ) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes only on the first back event, not on auto-repeats; the key is still
                // passed to super afterwards.
                if (event.getRepeatCount() == 0) {
                    finish();
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent( MotionEvent motionevent ) {
        // Any touch that reaches the activity closes the account popup.
        this.accountPopup.dismiss();
        return super.onTouchEvent( motionevent );
    }
	
}
