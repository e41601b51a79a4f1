/*
 * Builds the personal-center screen: a menu grid, an avatar, a nickname, and message and sign-in
 * buttons. onCreate fills mData with nine fixed entries and binds that list to
 * PersonalMenuAdapter. Each onResume then fetches user info through UserInfoCallback. That
 * callback stores mUserInfo, refreshes the header views and, when live broadcasting is allowed,
 * appends a tenth entry once. Grid taps reach handleMenuClick through MenuItemClickListener, where
 * the position picks the target activity. The live entry at position 9 may show a confirm dialog
 * before openStartLive runs. The back key and the title-bar button both return to MainActivity
 * with CLEAR_TOP.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.PersonalMenuAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.OrderRows;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.chat.ChatActivity;
import com.elmetra.shopping.android.client.viewlayer.collectandfoot.UserCollectActivity;
import com.elmetra.shopping.android.client.viewlayer.collectandfoot.UserFootActivity;
import com.elmetra.shopping.android.client.viewlayer.coupon.CouponActivity;
import com.elmetra.shopping.android.client.viewlayer.integral.IntegralActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.money.MoneyActivity;
import com.elmetra.shopping.android.client.viewlayer.notice.OrderNoticeActivity;
import com.elmetra.shopping.android.client.viewlayer.orderlist.OrderListActivity;
import com.elmetra.shopping.android.client.viewlayer.settings.SettingsActivity;
import com.elmetra.shopping.android.client.viewlayer.settings.UserInformationActivity;
import com.elmetra.shopping.android.client.viewlayer.startlive.StartliveActivity;
import com.elmetra.shopping.android.client.widget.NewbeeGuideType;
import com.elmetra.shopping.android.client.widget.NewbeeGuidePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalActivity extends BaseActivity implements View.OnClickListener
{

	private GridView gridView;
	
	ImageView personal_mes;
	ImageView personal_img;
	TextView personal_name;
	ImageView personal_sign;

	PersonalMenuAdapter adapter;
	private int selectedIndex = -1;

	private List<OrderRows> orderRows = new ArrayList<OrderRows>();

	private boolean canMe = true;

	/**
	 * Menu entries, each a map with a "Text" label and an "ID" drawable resource. A list index
	 * equals the position that handleMenuClick receives. The adapter holds this same list, so
	 * appending to it and notifying the adapter adds a cell.
	 */
	List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();

	/**
	 * Set to false after the live entry is appended. onResume refetches user info on every visit,
	 * and without this flag the entry would be added again each time.
	 */
	boolean needShowLive = true;
	/**
	 * Stays null until the first successful user-info response, and keeps its last value if a
	 * later fetch fails.
	 */
	UserInforDetail mUserInfo;

	NewbeeGuidePopup mPopWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_activity);
		gridView = (GridView) findViewById(R.id.personal_grid);
		personal_mes = (ImageView) findViewById(R.id.personal_mes);
		personal_img = (ImageView) findViewById(R.id.personal_img);
		personal_name = (TextView) findViewById(R.id.personal_name);
		personal_sign = (ImageView) findViewById(R.id.personal_sign);

		findViewById(R.id.titlebar).setBackgroundColor(
				getResources().getColor(R.color.transparent));
		mPopWindow = new NewbeeGuidePopup(this, NewbeeGuideType.DEFAULT,
				R.drawable.cover_personal_bg, true);
		// Posting defers showing the popup until the view is attached, so the popup has a window
		// to show in.
		gridView.post(new PopupShowTask(this));
		// The nine entries fill indices 0 to 8, matching cases 0 to 8 of handleMenuClick. Index 9
		// is left for the live entry.
		for (int i = 0; i < 9; i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			switch (i)
			{
			case 0:
				map.put("Text", "全部订单");
				map.put("ID", R.drawable.personal_order_selector);
				break;
			case 1:
				map.put("Text", "收藏");
				map.put("ID", R.drawable.personal_collect_selector);
				break;
			case 2:
				map.put("Text", "足迹");
				map.put("ID", R.drawable.personal_foot_selector);
				break;
			case 3:
				map.put("Text", "优惠券");
				map.put("ID", R.drawable.personal_coupon_selector);
				break;
			case 4:
				map.put("Text", "个人中心");
				map.put("ID", R.drawable.personal_center_selector);
				break;
			case 5:
				map.put("Text", "钱包");
				map.put("ID", R.drawable.personal_wallet_selector);
				break;
			case 6:
				map.put("Text", "设置");
				map.put("ID", R.drawable.personal_setting_selector);
				break;

			case 7:
				map.put("Text", "积分");
				map.put("ID", R.drawable.personal_integral_selector);
				break;
			case 8:
				map.put("Text", "平台客服");
				map.put("ID", R.drawable.personal_chat_selector);
				break;
			}
			mData.add(map);

		}
		adapter = new PersonalMenuAdapter(this, mData);
		gridView.setAdapter(adapter);

		personal_sign.setOnClickListener(this);
		personal_mes.setOnClickListener(this);
		
		findViewById(R.id.title_btn_left_two).setOnClickListener(new MainNavigateListener(this));
		gridView.setOnItemClickListener(new MenuItemClickListener(this));

	}

	public final void handleMenuClick(int position)
	{
		switch (position)
		{
		case 0:
			startActivity(new Intent(PersonalActivity.this,
					OrderListActivity.class));
			break;
		case 1:
			startActivity(new Intent(PersonalActivity.this,
					UserCollectActivity.class));
			break;
		case 2:
			startActivity(new Intent(PersonalActivity.this,
					UserFootActivity.class));
			break;
		case 3:
			startActivity(new Intent(PersonalActivity.this,
					CouponActivity.class));
			break;
		case 4:
			Intent it = new Intent(PersonalActivity.this,
					UserInformationActivity.class);
			Bundle mbundle = new Bundle();
			// mUserInfo can still be null here if user info has not loaded; it is passed as is.
			mbundle.putSerializable("UserInforDetail", mUserInfo);
			it.putExtras(mbundle);
			startActivity(it);
			break;
		case 5:
			// The wallet needs the balance, so the tap is ignored until user info has loaded.
			if (mUserInfo == null)
			{
				break;
			}
			Intent it1 = new Intent(PersonalActivity.this,
					MoneyActivity.class);
			// The balance is sent as a string, produced by concatenating it with an empty string.
			it1.putExtra("money", mUserInfo.getAccountBalance() + "");
			startActivity(it1);
			break;
		case 6:
			startActivity(new Intent(PersonalActivity.this,
					SettingsActivity.class));
			break;
		case 7:
			Intent it2 = new Intent(PersonalActivity.this,
					IntegralActivity.class);
			Bundle mbundle2 = new Bundle();
			mbundle2.putSerializable("UserInforDetail", mUserInfo);
			it2.putExtras(mbundle2);
			startActivity(it2);
			break;
		case 8:
			Intent it3 = new Intent(PersonalActivity.this,
					ChatActivity.class);
			it3.putExtra("receiverType", "group-platform");
			startActivity(it3);
			break;
		// This position exists only after UserInfoCallback appends the live entry. That happens
		// only with a non-null mUserInfo whose allowLive is 1 or 2, so the dereference below has
		// loaded data.
		case 9:
			// 2: a previous live broadcast is still open, ask before starting a new one
			if (mUserInfo.getAllowLive() == 2)
			{
				LayoutInflater inflater = LayoutInflater
						.from(PersonalActivity.this);
				View dialogView = inflater.inflate(
						R.layout.live_dialog_layout, null);
				TextView tvContent = (TextView) dialogView
						.findViewById(R.id.live_dialog_text);
				tvContent
						.setText("您有直播未关闭，是否确定要发起新的直播？发起新直播后原直播将自动关闭哦。");
				TextView confirmTv = (TextView) dialogView
						.findViewById(R.id.confirm);
				TextView cancelTv = (TextView) dialogView
						.findViewById(R.id.cancel);

				confirmTv.setText("确定");
				cancelTv.setText("取消");
				ConfirmDialog mDialog = new ConfirmDialog(
						PersonalActivity.this, dialogView);
				mDialog.show();
				// On confirm, the same openStartLive runs as in the direct path.
				mDialog.setConfirmCallback(new LiveDialogConfirmListener(this));

			}
			else
			{
				openStartLive();
			}
			break;
		}
	}

	/**
	 * Shared by the direct live path and the dialog's confirm callback. It forwards mUserInfo to
	 * StartliveActivity.
	 */
	public final void openStartLive()
	{
		Intent it1 = new Intent(PersonalActivity.this, StartliveActivity.class);
		Bundle mbundle1 = new Bundle();
		mbundle1.putSerializable("UserInforDetail", mUserInfo);
		it1.putExtras(mbundle1);
		startActivity(it1);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.personal_mes:
			startActivity(new Intent(this, OrderNoticeActivity.class));
			break;
		case R.id.personal_sign:
		{
			//签到
			LoadingDialogUtils.showLoading(this);
			ShoppingApi.signIn(new SignInCallback(this));

			break;
		}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes to MainActivity instead of finishing normally. Returning true consumes the
		// key, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent it=new Intent(PersonalActivity.this,MainActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(it);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to the foreground, so the badge, sign-in button, name and avatar
		// refresh. When offline, only a toast is shown and the views keep their previous values.
		if (isNetworkAvailable())
		{
			// 加载用户信息
			LoadingDialogUtils.showLoading(this);
			ShoppingApi.getUserInfo(new UserInfoCallback(this));

		}
		else
		{
			Toast.makeText(this, "请先检查网络", Toast.LENGTH_LONG).show();
		}
	}

}
