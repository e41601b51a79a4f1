/*
 * Applies the user-info response to PersonalActivity. It stores the detail in mUserInfo, loads the
 * avatar with Glide, and sets the sign-in button's visibility, the message icon and the nickname.
 * When live broadcasting is allowed, it also appends the live menu entry once. Failure only
 * dismisses the loading dialog that onResume showed.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

import java.util.HashMap;
import java.util.Map;

final class UserInfoCallback extends ApiCallback<UserInforDetail> {

	private final PersonalActivity activity;

	UserInfoCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInforDetail data)
	{
		LoadingDialogUtils.dismissLoading();
		// On a null body or a nonzero error, nothing on screen changes and mUserInfo keeps its
		// earlier value.
		if (data != null && data.getError() == 0)
		{
			activity.mUserInfo = data;
			Glide.with(activity)
					.load(activity.mUserInfo.getImgUrl())
					.placeholder(R.drawable.img_no).error(R.drawable.img_no)
					.into(activity.personal_img);
			
			Log.e("111", "===mUserInfo.getLogin()==="+activity.mUserInfo.getLogin());
			
			//0则需显示签到按钮   1则不需要
			activity.personal_sign.setVisibility(activity.mUserInfo.getLogin() == 1 ?  View.GONE: View.VISIBLE);
			// An allowLive value of 1 or 2 adds the entry. It lands at index 9, after the nine
			// fixed entries, which is the case that handleMenuClick handles for live. Once added,
			// it stays even if later fetches report another value.
			if ((activity.mUserInfo.getAllowLive() == 1 || activity.mUserInfo
					.getAllowLive() == 2)
					&& activity.needShowLive)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Text", "直播");
				map.put("ID", R.drawable.personal_startlive_selector);
				activity.mData.add(map);
				activity.adapter.notifyDataSetChanged();
				activity.needShowLive = false;
			}

			// A badge count above zero switches the message button to its unread background, and
			// zero or less restores the normal one.
			if (activity.mUserInfo.getBadge() > 0)
			{
				activity.personal_mes
						.setBackgroundResource(R.drawable.selector_personal_unmes);
			}
			else
			{
				activity.personal_mes
						.setBackgroundResource(R.drawable.selector_personal_message);
			}

			activity.personal_name.setText(activity.mUserInfo.getNickName());
		}
	}

	@Override
	public void onFailure()
	{
		LoadingDialogUtils.dismissLoading();
	}

}
