/*
 * Receives the address list reply and stores its list in the activity. It then builds a new
 * AddressAdapter and item-click listener for the ListView. Because the activity requests the list
 * in every onResume, each return to the screen rebuilds the adapter. On failure it only hides the
 * loading dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.AddressData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class AddressListCallback extends ApiCallback
{
  final UserAddressActivity activity;

  AddressListCallback(UserAddressActivity paramUserAddressActivity)
  {
    this.activity = paramUserAddressActivity;
  }

  @Override
  public final void onFailure()
  {
    LoadingDialogUtils.dismissLoading();
  }

  @Override
  public final void onSuccess(BaseEntity paramBaseEntity)
  {
    AddressData localAddressData = (AddressData)paramBaseEntity;
    // On a null reply the loading dialog stays up, because dismissLoading runs only inside this
    // branch.
    if (localAddressData != null)
    {
      LoadingDialogUtils.dismissLoading();
      this.activity.addresses = localAddressData.getCamList();
      this.activity.adapter = new AddressAdapter(this.activity, this.activity.addresses);
      this.activity.addressList.setAdapter(this.activity.adapter);
      this.activity.addressList.setOnItemClickListener(new AddressItemClickListener(this.activity));
    }
  }
}
