/*
 * Handles the set-default reply for the address at UserAddressActivity.selectedPosition. When data
 * is "true" it updates the flags locally: the row the adapter last drew as default gets "0", the
 * tapped row gets "1", and the list redraws. Otherwise it shows a failure toast. The loading
 * dialog is hidden on every path.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.SetAddress;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class SetDefaultCallback extends ApiCallback
{
  final UserAddressActivity activity;

  SetDefaultCallback(UserAddressActivity paramUserAddressActivity)
  {
    this.activity = paramUserAddressActivity;
  }

  @Override
  public final void onFailure()
  {
    LoadingDialogUtils.dismissLoading();
    Toast.makeText(this.activity, "修改失败", Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onSuccess(BaseEntity paramBaseEntity)
  {
    SetAddress localSetAddress = (SetAddress)paramBaseEntity;
    if (localSetAddress != null)
    {
      if ("true".equals(localSetAddress.getData()))
      {
        // Clearing runs before setting, so tapping the current default leaves it at "1". For
        // example, with the old default at 2 and a tap on 4, row 2 gets "0" and row 4 gets "1".
        // When row 4 is next drawn, the adapter's selectedIndex becomes 4.
        this.activity.addresses.get(this.activity.adapter.getSelectedIndex()).setIsDefault("0");
        this.activity.addresses.get(this.activity.selectedPosition).setIsDefault("1");
        this.activity.adapter.notifyDataSetChanged();
      }
      else
      {
        Toast.makeText(this.activity, "修改失败", Toast.LENGTH_LONG).show();
      }
    }
    LoadingDialogUtils.dismissLoading();
  }
}
