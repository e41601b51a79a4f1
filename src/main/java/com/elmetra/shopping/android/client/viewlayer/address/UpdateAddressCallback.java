/*
 * Handles the edit-address reply. On a non-null reply it hides the loading dialog, and if data
 * equals "success" it closes the form and shows a toast. Success is read from getData() rather
 * than from the API result message used on create. A null reply leaves the dialog showing, and any
 * other data keeps the form open with no message.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateAddress;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class UpdateAddressCallback extends ApiCallback
{
  final NewUserAddressActivity activity;

  UpdateAddressCallback(NewUserAddressActivity paramNewUserAddressActivity)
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
    UpdateAddress localUpdateAddress = (UpdateAddress)paramBaseEntity;
    if (localUpdateAddress != null)
    {
      LoadingDialogUtils.dismissLoading();
      if ((localUpdateAddress.getData() != null) && (localUpdateAddress.getData().equals("success")))
      {
        this.activity.finish();
        Toast.makeText(this.activity, "地址保存成功", Toast.LENGTH_LONG).show();
      }
    }
  }
}
