/*
 * Handles the sign-in result started from PersonalActivity.onClick. Both outcomes dismiss the
 * loading dialog, and only a successful result hides the sign-in button so it cannot be tapped
 * again.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class SignInCallback extends ApiCallback<BaseEntity> {

	private final PersonalActivity activity;

	SignInCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity data)
	{
		LoadingDialogUtils.dismissLoading();
		
		// The result counts as success only when the body is present and its error code is 0. A
		// null body or any nonzero code shows the same message as a request failure.
		if(data == null || data.getError() != 0){
			Toast.makeText(activity, "签到失败了，再试试吧", Toast.LENGTH_LONG).show();
		}else{
			//签到成功后隐藏签到按钮
			activity.personal_sign.setVisibility(View.GONE);
			Toast.makeText(activity, "签到成功", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure()
	{
		//签到失败
		LoadingDialogUtils.dismissLoading();
		Toast.makeText(activity, "签到失败了，再试试吧", Toast.LENGTH_LONG).show();
	}

}
