/*
 * Handles taps on address rows in UserAddressActivity and stores the tapped position in the
 * activity's selectedPosition. In select mode (forResult) it copies the tapped AddressCap into an
 * OrderAddressData, returns it under "addressCap" with RESULT_OK and closes the screen. Otherwise
 * it shows the loading dialog and asks the activity to make that address the default;
 * SetDefaultCallback handles the reply.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmetra.shopping.android.client.datalayer.entity.model.AddressCap;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderAddressData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class AddressItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserAddressActivity activity;

  AddressItemClickListener(UserAddressActivity paramUserAddressActivity)
  {
    this.activity = paramUserAddressActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.selectedPosition = paramInt;
    if (this.activity.forResult)
    {
      Intent localIntent = new Intent();
      OrderAddressData localOrderAddressData = new OrderAddressData();
      AddressCap localAddressCap = this.activity.addresses.get(paramInt);
      // The area and street text are joined with no separator, which is the same format
      // returnSelectedAddress uses, so an order gets the same string from either path.
      localOrderAddressData.setAddress(localAddressCap.getArea() + localAddressCap.getAddress());
      localOrderAddressData.setAddressUuid(localAddressCap.getUuid());
      localOrderAddressData.setCity(localAddressCap.getCity());
      localOrderAddressData.setConsignee(localAddressCap.getConsignee());
      localOrderAddressData.setMobile(localAddressCap.getMobile());
      localOrderAddressData.setProvince(localAddressCap.getProvince());
      localIntent.putExtra("addressCap", localOrderAddressData);
      this.activity.setResult(Activity.RESULT_OK, localIntent);
      this.activity.finish();
    }
    else
    {
      // selectedPosition must be set before setDefaultAddress runs, because that method reads it
      // to pick the uuid. SetDefaultCallback reads it again to mark the new default.
      this.activity.selectedPosition = paramInt;
      LoadingDialogUtils.showLoading(this.activity);
      this.activity.setDefaultAddress();
    }
  }
}
