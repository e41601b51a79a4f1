/*
 * Handles the reply to the create-address request. On a non-null reply it hides the loading
 * dialog, and if the result message is "success" it closes the form and shows a toast. When the
 * form was opened from UserAddressActivity, that screen's onResume then reloads the list.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.NewAddressRequesu;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class CreateAddressCallback extends ApiCallback
{
  final NewUserAddressActivity activity;

  CreateAddressCallback(NewUserAddressActivity paramNewUserAddressActivity)
  {
    this.activity = paramNewUserAddressActivity;
  }

  @Override
  public final void onFailure()
  {
    LoadingDialogUtils.dismissLoading();
  }

  @Override
  public final void onSuccess(BaseEntity paramBaseEntity)
  {
    NewAddressRequesu localNewAddressRequesu = (NewAddressRequesu)paramBaseEntity;
    // A null reply leaves the loading dialog showing. Any message other than "success" hides the
    // dialog but keeps the form open with no message.
    if (localNewAddressRequesu != null)
    {
      LoadingDialogUtils.dismissLoading();
      if (localNewAddressRequesu.getAPIResult().getMessage().equals("success"))
      {
        this.activity.finish();
        Toast.makeText(this.activity, "地址保存成功", Toast.LENGTH_LONG).show();
      }
    }
  }
}
